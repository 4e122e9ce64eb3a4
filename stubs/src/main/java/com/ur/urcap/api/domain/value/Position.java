// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Length;

public interface Position {
    double getX(Length.Unit unit);

    double getY(Length.Unit unit);

    double getZ(Length.Unit unit);

    boolean epsilonEquals(Position other, double epsilon, Length.Unit unit);
}
