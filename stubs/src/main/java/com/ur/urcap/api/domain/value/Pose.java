// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

public interface Pose {
    Position getPosition();

    Rotation getRotation();

    double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit);
}
