package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToggleMouseListener extends MouseAdapter {
    private RecordNameField recordNameField;

    ToggleMouseListener(RecordNameField field) {
        this.recordNameField = field;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // Any press on the field toggles recording, whichever mouse button is used.
        RecordNameField.onRecordToggle(recordNameField);
    }
}
