// Stand-in for the pendant host's API (com.ur.urcap.api): only what the plug-in calls.
package com.ur.urcap.api.domain.userinteraction.keyboard;

public abstract class KeyboardInputCallback<T> {
    public abstract void onOk(T value);

    public void onCancel() {
    }
}
