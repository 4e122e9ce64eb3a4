package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ModeSelectionListener implements ItemListener
{
  private DigitalInputConfigView view;


  // Constructor

  ModeSelectionListener(DigitalInputConfigView node)
  {
    view = node;
  }


  /**
   * Only acts on selection; the paired DESELECTED event is ignored, so each change writes the mode
   * once.
   */
  @Override
  public final void itemStateChanged(ItemEvent itemEvent)
  {
    if (itemEvent.getStateChange() == ItemEvent.DESELECTED)
      return;

    // The selected item is turned into a mode through its string form.
    int newMode = DigitalInputConfigView.parseMode(view.modeBox.getSelectedItem().toString());
    view.model.mode = newMode;
  }
}
