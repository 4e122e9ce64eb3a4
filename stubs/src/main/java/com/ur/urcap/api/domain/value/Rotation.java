// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Angle;

public interface Rotation {
    double getRX(Angle.Unit unit);

    double getRY(Angle.Unit unit);

    double getRZ(Angle.Unit unit);

    boolean epsilonEquals(Rotation other, double epsilon, Angle.Unit unit);
}
