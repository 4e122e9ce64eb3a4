package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

import java.util.ArrayList;

/**
 * Keyboard callback of the NEW action: adds an item of the list's type under the name typed.
 */
final class NameEntryCallback extends KeyboardInputCallback {
    private final ListPanel panel;
    private final ArrayList takenNames;

    NameEntryCallback(ListPanel panel, ArrayList takenNames) {
        this.panel = panel;
        this.takenNames = takenNames;
    }

    @Override
    public final void onOk(Object value) {
        // A name already in takenNames, or one that createItem refuses with null, adds nothing.
        final String name = (String) value;
        final ProgramItem item;
        if (this.takenNames.contains(name) || (item = this.panel.createItem(name)) == null) {
            return;
        }
        // The item is stored in the setting first, then shown, then selected.
        this.panel.setting.add(item);
        this.panel.addItem(item);
        this.panel.list.selectItem(item);
    }
}
