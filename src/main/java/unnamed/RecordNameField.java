/*
 * Read-only text field showing the record name saved in the node's DataModel under "recordName".
 * attach stores the model and installs a press listener and an ancestor listener;
 * refresh(DataModel) reloads the text. updateRecordName checks the saved name against the records
 * listed for the field's mode and, when it is found, shows two messages in an overlay at the
 * field's right edge and highlights the field yellow. editName opens a RecordPicker seeded with
 * the saved name.
 */
package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class RecordNameField extends JTextField implements NodeField {

	final RecordNameListener accordion;

	final Mode mode;

	final OverlayFrame overlay = new OverlayFrame(this);

	DataModel model;

	public RecordNameField(RecordNameListener accordion, Mode mode) {
		super(0);
		this.accordion = accordion;
		this.mode = mode;
	}

	@Override
	public final void attach(DataModel model, ProgramAPIProvider api) {
		this.model = model;
		setMargin(new Insets(6, 6, 6, 6));
		setHorizontalAlignment(SwingConstants.RIGHT);
		setEditable(false);
		addMouseListener(new RecordNamePressListener(this));
		addAncestorListener(new RecordAncestorListener(this));
	}

	@Override
	public final void refresh(DataModel model) {
		this.model = model;
		setText(this.model.get("recordName", ""));
	}

	/**
	 * True only for a non-empty saved name that appears in MimicFiles.listNames(mode, false); a
	 * saved name with no matching record returns false.
	 */
	final boolean hasRecordName() {
		String savedName = model.get("recordName", "");
		if (savedName.isEmpty()) {
			return false;
		}
		return ArrayUtils.contains(MimicFiles.listNames(mode, false), savedName);
	}

	/** Shows the current state again (the overlay follows the field when it moves). */
	final void refresh() {
		updateRecordName(this);
	}

	final void highlight(boolean on) {
		if (on) {
			setBackground(new Color(255, 255, 112, 255));
		} else {
			setBackground(Color.white);
		}
	}

	// Shows the overlay beside the field and highlights it while the saved record exists.
	static void updateRecordName(RecordNameField field) {
		if (field.hasRecordName()) {
			try {
				// getLocationOnScreen throws when the field is not showing; the exception is
				// caught and printed, and the highlight below is still applied.
				int x = field.getLocationOnScreen().x + field.getWidth();
				int y = field.getLocationOnScreen().y;
				field.overlay.showMessages(new String[] { LabelText.message(1), LabelText.message(2) }, x, y);
				OverlayFrame overlay = field.overlay;
				try {
					overlay.executor.submit(new OverlayTask(overlay, (byte) 0));
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			field.highlight(true);
			return;
		}
		field.highlight(false);
	}

	static void editName(RecordNameField field) {
		String name = field.model.get("recordName", "");
		// The callback receives the name as it was before editing.
		RecordPicker.show(field, name, new RecordNameCallback(field, name));
	}

}
