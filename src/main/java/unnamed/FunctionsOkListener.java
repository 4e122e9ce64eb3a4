package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The OK button of the joystick function popup: it closes the popup and keeps the functions chosen.
 */
final class FunctionsOkListener extends MouseAdapter
{
  /**
   * Only dialog, current and colorButton are read from this panel.
   */
  private JoystickFunctionPanel panel;

  FunctionsOkListener(JoystickFunctionPanel pt)
  {
    panel = pt;
  }

  /**
   * Disposes the dialog and then stores the chosen functions into the current setting; afterwards
   * the pressed look is cleared so the button does not stay pressed.
   */
  @Override public final void mousePressed(MouseEvent mouseEvent)
  {
    // The dialog is disposed before store runs, so store always sees it already closed.
    panel.dialog.dispose();
    panel.store(panel.current);
    panel.colorButton.getModel().setPressed(false);
  }
}
