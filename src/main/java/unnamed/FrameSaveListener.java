package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Save: writes the panel's pose into the selected frame when the button is pressed while it is
 * enabled.
 */
final class FrameSaveListener extends MouseAdapter {
    private CalibrationView view;

    FrameSaveListener(CalibrationView view) {
        this.view = view;
    }

    /**
     * This fires on press, not on click, so the action runs even if the pointer leaves the button
     * before release.
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        // A press on a disabled button is ignored, because the mouse events still arrive while it
        // is disabled.
        if (!view.dualPanel.isEnabled()) {
            return;
        }
        view.saveSelectedFrame();
    }
}
