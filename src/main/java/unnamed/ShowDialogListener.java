/*
 * On mouse press, shows the joystick view's function panel, but only while its action button is
 * enabled; presses on a disabled button do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShowDialogListener extends MouseAdapter
{
    private JoystickNodeView view;

    ShowDialogListener(JoystickNodeView view)
    {
        this.view = view;
    }

    public final void mousePressed(MouseEvent event)
    {
        if(this.view.actionButton.isEnabled())
        {
            this.view.functionPanel.show();
            return;
        }
    }
}
