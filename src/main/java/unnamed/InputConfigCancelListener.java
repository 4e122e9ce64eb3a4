package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class InputConfigCancelListener extends MouseAdapter
{
  private ConveyorEditView view;


  // Constructor

  InputConfigCancelListener(ConveyorEditView node)
  {
    view = node;
  }


  /**
   * Cancel: ignored while the buttons are disabled; otherwise the edits are dropped by loading
   * the saved conveyor again.
   */
  @Override public final void mousePressed(MouseEvent mouseEvent)
  {
    // The enabled state is checked on each press, so it can change after this listener is
    // attached.
    if (!view.dualPanel.isEnabled())
      return;
    view.setConfig(view.reference);
  }
}
