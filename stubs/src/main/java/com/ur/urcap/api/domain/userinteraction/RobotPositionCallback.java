// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.userinteraction;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

public abstract class RobotPositionCallback {
    public abstract void onOk(Pose pose, JointPositions jointPositions);
}
