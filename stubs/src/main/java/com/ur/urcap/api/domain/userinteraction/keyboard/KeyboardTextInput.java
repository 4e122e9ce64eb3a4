// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.userinteraction.keyboard;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public interface KeyboardTextInput {
    void setInitialValue(String value);

    void setErrorValidator(InputValidator<String> validator);

    void show(JButton component, KeyboardInputCallback<String> callback);

    void show(JTextField component, KeyboardInputCallback<String> callback);

    void show(JLabel component, KeyboardInputCallback<String> callback);
}
