/*
 * Position fixed at the origin: every coordinate getter returns 0 in any unit, and epsilonEquals
 * returns false for any argument, even another zero position.
 */
package unnamed;

import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.simple.Length;

final class ZeroPosition implements Position {
    public final double getX() {
        return 0.0D;
    }

    public final double getY() {
        return 0.0D;
    }

    public final double getZ() {
        return 0.0D;
    }

    public final double getX(Length.Unit unit) {
        return 0.0D;
    }

    public final double getY(Length.Unit unit) {
        return 0.0D;
    }

    public final double getZ(Length.Unit unit) {
        return 0.0D;
    }

    public final boolean epsilonEquals(Position position, double epsilon, Length.Unit unit) {
        return false;
    }
}
