/*
 * On a mouse press, while the rotation panel is enabled, reloads the view's pose fields from the
 * selected frame through setFrame.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FrameCancelListener extends MouseAdapter {

  private CalibrationView view;

  FrameCancelListener(CalibrationView v) {
    this.view = v;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    if (!view.rotationPanel.isEnabled()) {
      return;
    }
    // With no selection this passes null, and setFrame then fills the panel from a new
    // ReferenceFrame.
    view.setFrame((ReferenceFrame) view.listPanel.list.getSelectedValue());
  }

}
