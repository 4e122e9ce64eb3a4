/*
 * This Runnable shows a modal error dialog over the given component. OrientationHelper.showMessage
 * queues it with invokeLater, so the dialog opens on the event dispatch thread.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

final class MessageDialogTask implements Runnable {

	private Component component;
	private Object message;
	private String title;

	MessageDialogTask(Component component, Object message, String title) {
		this.component = component;
		this.message = message;
		this.title = title;
	}

	@Override
	public final void run() {
		JOptionPane.showMessageDialog(component, message, title, JOptionPane.ERROR_MESSAGE);
	}
}
