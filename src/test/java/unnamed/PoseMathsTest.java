package unnamed;

import static org.junit.Assert.assertEquals;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

import org.junit.Test;

/** The conveyor offset during playback and the workspace frame taught from three points. */
public class PoseMathsTest {
    /** A taught point without rotation, in metres. */
    private static final class Point implements Pose, Position {
        private final double[] xyz;

        Point(double x, double y, double z) {
            this.xyz = new double[] { x, y, z };
        }

        public Position getPosition() {
            return this;
        }

        public Rotation getRotation() {
            return null;
        }

        /**
         * Units are ignored throughout: every length is taken as metres and the rotation part is
         * zero.
         */
        public double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit) {
            return new double[] { this.xyz[0], this.xyz[1], this.xyz[2], 0, 0, 0 };
        }

        public double getX(Length.Unit unit) {
            return this.xyz[0];
        }

        public double getY(Length.Unit unit) {
            return this.xyz[1];
        }

        public double getZ(Length.Unit unit) {
            return this.xyz[2];
        }

        public boolean epsilonEquals(Position other, double epsilon, Length.Unit unit) {
            return false;
        }
    }

    @Test
    public void conveyorOffsetGrowsWithTicksOverTicksPerMetre() {
        Conveyor conveyor = new Conveyor();
        conveyor.startPose = new Point(0.0, 0.0, 0.0);
        conveyor.endPose = new Point(0.3, 0.4, 0.0);
        conveyor.ticksPerMeter = 1000;
        // The tracker counts from 100 ticks.
        PoseOffsetTracker tracker = new PoseOffsetTracker(conveyor, 100.0);
        Vector3 target = new Vector3();
        target.set(1.0, 1.0, 1.0);

        // 500 ticks, then 500 more: 0.5 m each along the line from the start pose to the end pose.
        tracker.update(600.0, target);
        // Start to end is (0.3, 0.4), which is 0.5 m long, so the direction is (0.6, 0.8). Moving
        // 0.5 m along it adds (0.3, 0.4) to (1, 1).
        assertEquals(1.3, target.getX(), 1e-9);
        assertEquals(1.4, target.getY(), 1e-9);
        // Each update shifts the target only by the ticks since the previous update, so 1100 adds
        // another (0.3, 0.4), not (0.6, 0.8).
        tracker.update(1100.0, target);
        assertEquals(1.6, target.getX(), 1e-9);
        assertEquals(1.8, target.getY(), 1e-9);
        // The line lies in the XY plane, so Z keeps its value.
        assertEquals(1.0, target.getZ(), 1e-9);

        // Reversed, 250 ticks move 0.25 m back toward the start pose.
        conveyor.reverseDirection = true;
        // computeOffset measures from the last update at 1100: 250 ticks, so 0.25 m times -(0.6,
        // 0.8).
        Vector3 back = tracker.computeOffset(1350.0).coordinates;
        assertEquals(-0.15, back.getX(), 1e-9);
        assertEquals(-0.2, back.getY(), 1e-9);

        // The counter wraps at the int range: 2147483000 to -2147483000 is 1296 ticks forward.
        conveyor.reverseDirection = false;
        // That is 647 ticks up to 2147483647, one more to -2147483648 and 648 more, making 1296.
        // At 1000 ticks per metre that is 1.296 m.
        Vector3 across = new PoseOffsetTracker(conveyor, 2147483000.0).computeOffset(-2147483000.0).coordinates;
        assertEquals(1.296 * 0.6, across.getX(), 1e-9);
        assertEquals(1.296 * 0.8, across.getY(), 1e-9);
    }

    @Test
    public void frameFromThreePointsHasOrthonormalAxesAtTheSecondPoint() {
        ReferenceFrame frame = new ReferenceFrame();
        frame.poses[0] = new Point(0.8, 0.5, 0.1); // along X from the origin
        frame.poses[1] = new Point(0.5, 0.2, 0.1); // the origin
        frame.poses[2] = new Point(0.5, 0.2, 0.3); // in the XY plane
        frame.computeCoordinates();

        // The frame's origin is the second point.
        RigidTransform pose = RigidTransform.fromPose(frame.getCoordinates());
        assertEquals(0.5, pose.getX(), 1e-9);
        assertEquals(0.2, pose.getY(), 1e-9);
        assertEquals(0.1, pose.getZ(), 1e-9);
        Matrix3 axes = pose.rotation.matrix;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // This is the dot product of columns i and j; getting the identity means unit,
                // mutually perpendicular axes.
                double dot = axes.get(0, i) * axes.get(0, j) + axes.get(1, i) * axes.get(1, j) + axes.get(2, i) * axes.get(2, j);
                assertEquals(i == j ? 1.0 : 0.0, dot, 1e-9);
            }
        }
        // X points at the first point; Z = X x (third - origin) / |..|, so the frame is right-handed.
        double s = Math.sqrt(0.5);
        // Each row here is one axis, checked against a matrix column. X = (0.3, 0.3, 0)
        // normalised, Z = X x (0, 0, 1) = (s, -s, 0), and Y = Z x X = (0, 0, 1).
        double[][] expected = { { s, s, 0 }, { 0, 0, 1 }, { s, -s, 0 } };
        for (int axis = 0; axis < 3; axis++) {
            for (int row = 0; row < 3; row++) {
                assertEquals(expected[axis][row], axes.get(row, axis), 1e-9);
            }
        }
    }
}
