package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the popup of the view when clicked.
 */
final class ClickShowListener extends MouseAdapter {
    /**
     * The popup is read only at click time, so it may be assigned after this listener is made.
     */
    private JoystickNodeView view;

    ClickShowListener(JoystickNodeView view) {
        this.view = view;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        view.selectorPopup.show();
    }
}
