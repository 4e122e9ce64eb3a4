/*
 * Saves the device picked in a ComponentSelector as the program node's choice. On each selection
 * event the listener reads the selected ProgramItem and hands it to the selector's
 * DeviceSetting.saveSelection, together with the selector's data model and API provider.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DeviceComboListener implements ItemListener {
    private ComponentSelector selector;
    
    DeviceComboListener(final ComponentSelector selector) {
        this.selector = selector;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent itemEvent) {
        // Deselect events and an empty selection write nothing.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            final ProgramItem selectedItem = (ProgramItem)selector.getSelectedItem();
            if (selectedItem != null) {
                selector.setting.saveSelection(selector.model, selector.apiProvider, selectedItem);
            }
        }
    }
}
