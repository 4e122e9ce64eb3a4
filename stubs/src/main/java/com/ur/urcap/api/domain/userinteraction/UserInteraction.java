// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.userinteraction;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;

public interface UserInteraction {
    KeyboardInputFactory getKeyboardInputFactory();

    InputValidationFactory getInputValidationFactory();

    void getUserDefinedRobotPosition(RobotPositionCallback callback);

    RobotMovement getRobotMovement();
}
