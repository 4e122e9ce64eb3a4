package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseToggleListener extends MouseAdapter
{
  private DigitalInputConfigView view;


  // Constructor

  MouseToggleListener(DigitalInputConfigView node)
  {
    view = node;
  }


  /**
   * Ignored while the toggle is disabled; otherwise the mode of the current input config is
   * toggled.
   */
  @Override public final void mousePressed(MouseEvent mouseEvent)
  {
    if (!view.toggle.isEnabled())
      return;
    view.toggleMode(view.inputConfig);
  }
}
