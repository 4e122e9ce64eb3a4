// Stand-in for what the pendant host hands in: the value factory, with poses kept in metres and radians.
package stubs.host;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

public class Values implements ValueFactoryProvider, PoseFactory {
    public PoseFactory getPoseFactory() {
        return this;
    }

    public Pose createPose(double x, double y, double z, double rx, double ry, double rz,
                           Length.Unit lengthUnit, Angle.Unit angleUnit) {
        // Only MM is scaled here, so any other length unit is taken as metres, whereas the URCap
        // pose factory converts from whichever unit it is given.
        final double l = lengthUnit == Length.Unit.MM ? 0.001 : 1.0;
        final double a = angleUnit == Angle.Unit.DEG ? Math.PI / 180.0 : 1.0;
        return pose(x * l, y * l, z * l, rx * a, ry * a, rz * a);
    }

    /** A pose in metres and radians; its text is the script's pose literal. */
    public static Pose pose(final double... v) {
        final Position position = new Position() {
            public double getX(Length.Unit unit) { return length(v[0], unit); }
            public double getY(Length.Unit unit) { return length(v[1], unit); }
            public double getZ(Length.Unit unit) { return length(v[2], unit); }

            public boolean epsilonEquals(Position other, double epsilon, Length.Unit unit) {
                return Math.abs(getX(unit) - other.getX(unit)) <= epsilon && Math.abs(getY(unit) - other.getY(unit)) <= epsilon
                        && Math.abs(getZ(unit) - other.getZ(unit)) <= epsilon;
            }
        };
        final Rotation rotation = new Rotation() {
            public double getRX(Angle.Unit unit) { return angle(v[3], unit); }
            public double getRY(Angle.Unit unit) { return angle(v[4], unit); }
            public double getRZ(Angle.Unit unit) { return angle(v[5], unit); }

            public boolean epsilonEquals(Rotation other, double epsilon, Angle.Unit unit) {
                return Math.abs(getRX(unit) - other.getRX(unit)) <= epsilon && Math.abs(getRY(unit) - other.getRY(unit)) <= epsilon
                        && Math.abs(getRZ(unit) - other.getRZ(unit)) <= epsilon;
            }
        };
        return new Pose() {
            public Position getPosition() { return position; }
            public Rotation getRotation() { return rotation; }

            public double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit) {
                return new double[]{length(v[0], lengthUnit), length(v[1], lengthUnit), length(v[2], lengthUnit),
                        angle(v[3], angleUnit), angle(v[4], angleUnit), angle(v[5], angleUnit)};
            }

            @Override
            public String toString() {
                return "p[" + v[0] + ", " + v[1] + ", " + v[2] + ", " + v[3] + ", " + v[4] + ", " + v[5] + "]";
            }
        };
    }

    private static double length(double metres, Length.Unit unit) {
        return unit == Length.Unit.MM ? metres * 1000.0 : metres;
    }

    private static double angle(double radians, Angle.Unit unit) {
        return unit == Angle.Unit.DEG ? Math.toDegrees(radians) : radians;
    }
}
