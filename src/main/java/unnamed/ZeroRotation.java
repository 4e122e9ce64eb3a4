/*
 * A rotation that reports 0 on every axis, in every unit.
 */
package unnamed;

import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.simple.Angle;

final class ZeroRotation implements Rotation {
    public final double getRX() {
        return 0.0;
    }

    public final double getRY() {
        return 0.0;
    }

    public final double getRZ() {
        return 0.0;
    }

    @Override
    public final double getRX(Angle.Unit unit) {
        return 0.0;
    }

    @Override
    public final double getRY(Angle.Unit unit) {
        return 0.0;
    }

    @Override
    public final double getRZ(Angle.Unit unit) {
        return 0.0;
    }

    /**
     * Always returns false, even when compared with another zero rotation, so no rotation ever
     * counts as equal through this method.
     */
    public final boolean epsilonEquals(Rotation rotation, double eps, Angle.Unit unit) {
        return false;
    }
}
