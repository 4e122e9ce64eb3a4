package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CancelClickListener extends MouseAdapter
{
  private JoystickFunctionPanel panel;

  CancelClickListener(JoystickFunctionPanel pt)
  {
    panel = pt;
  }

  /**
   * Disposes the dialog and then closes with the current result; afterwards the pressed look is
   * cleared so the button does not stay pressed.
   */
  @Override public final void mousePressed(MouseEvent mouseEvent)
  {
    panel.dialog.dispose();
    panel.close(panel.result);
    panel.cancelButton.getModel().setPressed(false);
  }
}
