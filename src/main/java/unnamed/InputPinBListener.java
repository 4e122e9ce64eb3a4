package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 ** Selection listener: it is used to react to the selection of an item
 ** in the selector of the digital input config view.
 */
final class InputPinBListener implements ItemListener {

    /**
     ** The constructor.
     ** @param ui User interface for digital input config
     */
    InputPinBListener(ConveyorEditView ui) {
        this.view = ui;
    }

    /**
     ** Callback to react to the selection of an item.
     ** @param e The selection event.
     */
    @Override
    public final void itemStateChanged(ItemEvent e)
    {
        // Only selections are handled; the deselection of the old item is ignored.
        if (e.getStateChange() == ItemEvent.DESELECTED) return;
        // The selected item's text is mapped to an index, which is stored in the view's config.
        String name = this.view.inputBComboBox.getSelectedItem().toString();
        // Parsed by the same pinNumber as input A, so both combo boxes must list their items in
        // the same text form.
        int index = ConveyorEditView.pinNumber(name);
        // Edits view.config in place; the Cancel listener restores it from view.reference.
        this.view.config.inputPinB = index;
    }

    private ConveyorEditView view; ///< The view to react.
}
