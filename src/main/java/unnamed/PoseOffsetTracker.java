package unnamed;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.simple.Length;

/**
 * Turns changes in a conveyor counter reading into a displacement along the line between the
 * conveyor's two poses.
 */
public final class PoseOffsetTracker {
    public final Conveyor conveyor;

    private final Offset offset = new Offset();
    public final Transform transform = new Transform();
    private Vector3 vector = new Vector3();
    private double lastValue;

    public PoseOffsetTracker(Conveyor conveyor, double initialValue) {
        this.conveyor = conveyor;
        lastValue = initialValue;
    }

    public final void update(double value, Vector3 target) {
        // Without a conveyor the target vector is left unchanged.
        if (conveyor == null) return;
        Vector3.add(target, computeOffset(value).coordinates, target);
    }

    /** The same for a pose's translation. */
    public final void update(double value, Vector3Data target) {
        if (conveyor == null) return;
        final Vector3 moved = computeOffset(value).coordinates;
        target.set(target.values[0] + moved.getX(), target.values[1] + moved.getY(), target.values[2] + moved.getZ());
    }

    public final Offset computeOffset(double value) {
        // lastValue is updated on every call, so each offset covers only the movement since the
        // previous reading.
        double dist = wrapDelta(lastValue, value);
        lastValue = value;
        // A ticksPerMeter of 0 would make the ratio infinite.
        double ratio = dist / conveyor.ticksPerMeter;
        // Reverse direction points the offset from the end pose toward the start pose.
        if (conveyor.reverseDirection) {
            apply(offset, ratio, conveyor.startPose, conveyor.endPose);
        } else {
            apply(offset, ratio, conveyor.endPose, conveyor.startPose);
        }
        return offset;
    }

    private void apply(Offset result, double scale, Pose pose, Pose base) {
        // If either pose is missing, the result keeps its previous coordinates.
        if (pose == null || base == null) return;
        double dx = pose.getPosition().getX(Length.Unit.M) - base.getPosition().getX(Length.Unit.M);
        double dy = pose.getPosition().getY(Length.Unit.M) - base.getPosition().getY(Length.Unit.M);
        double dz = pose.getPosition().getZ(Length.Unit.M) - base.getPosition().getZ(Length.Unit.M);
        vector.set(dx, dy, dz);
        vector.normalize();
        Vector3 v = this.vector;
        Transform.scale(this.transform, v, v);
        vector.scale(scale);
        Vector3 t = result.coordinates;
        t.set(vector.getX(), vector.getY(), vector.getZ());
    }

    // Difference between two counter readings, accounting for wrap-around at the int range limits
    private static double wrapDelta(double a, double b) {
        // Example: readings 2147483000 and -2147483000 differ by more than the int range, so the
        // difference is taken across the wrap as 648 - -648 = 1296 ticks forward.
        double diff = b - a;
        if (Math.abs(diff) > 2147483647.0) {
            diff = wrapHalf(a) - wrapHalf(b);
        }
        return diff;
    }

    private static double wrapHalf(double v) {
        return v > 0.0 ? 2147483648.0 - v : -2147483648.0 - v;
    }
}
