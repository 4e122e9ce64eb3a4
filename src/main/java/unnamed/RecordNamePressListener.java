package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Bound to one field; every press edits that field's name.
 */
final class RecordNamePressListener extends MouseAdapter {
    private RecordNameField recordNameField;

    RecordNamePressListener(RecordNameField field) {
        this.recordNameField = field;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // Any press on the field opens the name keyboard, whichever mouse button is used.
        RecordNameField.editName(recordNameField);
    }
}
