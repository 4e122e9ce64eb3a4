package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the on-screen keyboard for the license button, but only while the button is enabled.
 */
final class ButtonClickAdapter extends MouseAdapter {
	
	private LicenseView2 view;
	
	ButtonClickAdapter(final LicenseView2 ldv) {
		this.view = ldv;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		if(this.view.button.isEnabled())
		{
			final InstallationNode3 node = this.view.node;
			// The button's current text becomes the initial keyboard value, and the callback
			// receives the entered text for the node.
			KeyboardInputs.show(this.view.button, this.view.button.getText(), new KeyboardCallback(node));
		}
	}
}
