package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the address keyboard for the tracker address field of the EM tracker page, but only while
 * the field is enabled.
 */
final class EmAddressClickListener extends MouseAdapter {
	
	private EmTrackerView view;
	
	EmAddressClickListener(final EmTrackerView pageView) {
		this.view = pageView;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		// A disabled field opens no keyboard.
		if(this.view.ipAddressField.isEnabled())
		{
			// Read at press time; buildUI sets installationNode before this listener is
			// registered.
			final EmTrackerContribution node = this.view.installationNode;
			// The button's current text becomes the initial keyboard value, and the callback
			// receives the entered text for the node.
			KeyboardInputs.showIpAddressInput(this.view.ipAddressField, this.view.ipAddressField.getText(), new EmAddressCallback(node));
		}
	}
}
