package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Cancels the function dialog: the setting as it was when the dialog opened is loaded back, and the
 * dialog closes.
 */
final class FunctionCancelListener extends MouseAdapter {
    private final JoystickFunctionPanel panel;

    FunctionCancelListener(JoystickFunctionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // The snapshot is loaded back before dispose, even when nothing was changed.
        this.panel.load(this.panel.snapshot);
        this.panel.dialog.dispose();
    }
}
