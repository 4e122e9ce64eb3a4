// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.userinteraction.keyboard;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public interface KeyboardNumberInput<T> {
    void setInitialValue(T value);

    void setErrorValidator(InputValidator<T> validator);

    void show(JButton component, KeyboardInputCallback<T> callback);

    void show(JTextField component, KeyboardInputCallback<T> callback);

    void show(JLabel component, KeyboardInputCallback<T> callback);
}
