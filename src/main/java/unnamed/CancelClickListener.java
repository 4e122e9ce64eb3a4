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
   * Disposes the dialog and then stores the chosen functions into the current setting; afterwards
   * the pressed look is cleared so the button does not stay pressed.
   */
  @Override public final void mousePressed(MouseEvent mouseEvent)
  {
    panel.dialog.dispose();
    panel.store(panel.current);
    panel.colorButton.getModel().setPressed(false);
  }
}
