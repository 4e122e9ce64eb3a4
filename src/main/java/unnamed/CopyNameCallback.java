package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

import java.util.ArrayList;

/**
 * Keyboard callback of the COPY action: adds a copy of the item, with an id of its own, under the
 * name typed.
 */
final class CopyNameCallback extends KeyboardInputCallback {
    private final ListPanel panel;
    private final ArrayList takenNames;
    private final ProgramItem item;

    CopyNameCallback(ListPanel panel, ArrayList takenNames, ProgramItem item) {
        this.panel = panel;
        this.takenNames = takenNames;
        this.item = item;
    }

    @Override
    public final void onOk(Object value) {
        final String name = (String) value;
        // A name already in takenNames ends the call with nothing added and no message.
        if (this.takenNames.contains(name)) {
            return;
        }
        final ProgramItem copy = this.item.copy();
        copy.refreshStamp();
        copy.setName(name);
        // The setting gets the copy first, then the list shows it and selects it.
        this.panel.setting.add(copy);
        this.panel.addItem(copy);
        this.panel.list.selectItem(copy);
    }
}
