// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.userinteraction.keyboard;

public interface KeyboardInputFactory {
    KeyboardTextInput createStringKeyboardInput();

    KeyboardTextInput createIPAddressKeyboardInput();

    KeyboardNumberInput<Integer> createIntegerKeypadInput();

    KeyboardNumberInput<Double> createDoubleKeypadInput();
}
