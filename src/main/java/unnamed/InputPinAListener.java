package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class InputPinAListener implements ItemListener
{
  private ConveyorEditView view;


  // Constructor

  InputPinAListener(ConveyorEditView node)
  {
    view = node;
  }


  /**
   * Only acts on selection; the paired DESELECTED event is ignored, so each change writes the pin
   * once.
   */
  @Override
  public final void itemStateChanged(ItemEvent itemEvent)
  {
    if (itemEvent.getStateChange() == ItemEvent.DESELECTED)
      return;

    // The selected item's text, e.g. "digital_in[8]", gives the pin number.
    int pin = ConveyorEditView.pinNumber(view.inputAComboBox.getSelectedItem().toString());
    // Edits view.config in place; Cancel undoes this by loading view.reference again.
    view.config.inputPinA = pin;
  }
}
