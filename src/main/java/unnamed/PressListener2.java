package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressListener2 extends MouseAdapter {
  private JoystickFunctionPanel panel;

  PressListener2(JoystickFunctionPanel source) {
    this.panel = source;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    // Applies whatever is currently selected on press rather than waiting for release.
    panel.store(panel.current);
  }
}
