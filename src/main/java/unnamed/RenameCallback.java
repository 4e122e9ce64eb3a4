/*
 * On OK, renames a list item to the typed text unless another item already has that name. It then
 * stores the change and puts the item back into the list, selected.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

import java.util.ArrayList;

/**
 * Keyboard callback of the RENAME action: gives the item the name typed and keeps the list sorted.
 */
final class RenameCallback extends KeyboardInputCallback {
    private final ListPanel panel;
    private final ArrayList takenNames;
    private final ProgramItem item;

    RenameCallback(ListPanel panel, ArrayList takenNames, ProgramItem item) {
        this.panel = panel;
        this.takenNames = takenNames;
        this.item = item;
    }

    @Override
    public final void onOk(Object value) {
        final String name = (String) value;
        // A name already in use is ignored without notice, so the item keeps its old name and
        // place.
        if (this.takenNames.contains(name)) {
            return;
        }
        this.panel.list.removeItem(this.item);
        this.item.setName(name);
        this.panel.setting.replace(this.item);
        this.panel.addItem(this.item);
        this.panel.list.selectItem(this.item);
    }
}
