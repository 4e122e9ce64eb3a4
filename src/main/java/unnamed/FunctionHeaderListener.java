/*
 * On a mouse press, asks the panel to store the value it currently holds, passing back its own
 * current field.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FunctionHeaderListener extends MouseAdapter {
  private JoystickFunctionPanel panel;

  FunctionHeaderListener(JoystickFunctionPanel source) {
    this.panel = source;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    panel.store(panel.current);
  }
}
