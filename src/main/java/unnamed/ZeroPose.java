/*
 * A Pose whose accessors all answer zero: a new ZeroPosition and ZeroRotation on each call, and a
 * six-element array.
 */
package unnamed;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

/**
 * A pose not taught yet: zero position and zero rotation.
 */
public final class ZeroPose implements Pose {
    @Override
    public Position getPosition() {
        return new ZeroPosition();
    }

    @Override
    public Rotation getRotation() {
        return new ZeroRotation();
    }

    @Override
    public double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit) {
        // Units are ignored, since a new Java double array is all zeros.
        return new double[6];
    }
}
