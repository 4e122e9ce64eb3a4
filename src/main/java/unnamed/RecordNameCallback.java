/*
 * Keyboard callback that renames a record on OK. It stores the new name in the field's model and
 * text and updates the field. It unregisters the old name and registers the new one unless the
 * field reports a record name. Finally it resets the accordion.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class RecordNameCallback extends KeyboardInputCallback {
    private String originalName;
    private RecordNameField nameField;

    RecordNameCallback(RecordNameField field, String name) {
        this.nameField = field;
        this.originalName = name;
    }

    public final void onOk(Object value) {
        String name = (String)value;
        this.nameField.model.set("recordName", name);
        this.nameField.setText(name);
        RecordNameField.updateRecordName(this.nameField);
        MimicFiles.unregister(this.originalName, this.nameField.mode);
        if (!this.nameField.hasRecordName()) {
            MimicFiles.register(name, this.nameField.mode);
        }

        this.nameField.accordion.reset();
    }
}
