package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the address keyboard for the tracker address field of the FT tracker page, but only while
 * the field is enabled.
 */
final class FtAddressClickListener extends MouseAdapter {

	private FtTrackerView view;

	FtAddressClickListener(FtTrackerView view) {
		super();
		this.view = view;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		// Clicks on a disabled field open no keyboard.
		if (!view.textField.isEnabled()) {
			return;
		}
		// installationNode is set in buildUI before this listener is attached.
		FtTrackerContribution node = view.installationNode;
		// The current text is the starting value, and the callback validates and stores the
		// result.
		KeyboardInputs.showIpAddressInput(this.view.textField, view.textField.getText(), new TextInputCallback(node));
	}

}
