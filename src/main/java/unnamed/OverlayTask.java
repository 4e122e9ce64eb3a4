package unnamed;

import javax.swing.SwingUtilities;

/**
 * A task of an overlay: action 0 keeps the messages up for a while, then hides them.
 */
final class OverlayTask implements Runnable {

	/** How long the messages stay up, in ms. */
	static final long SHOW_TIME = 3000L;

	private final OverlayFrame overlay;
	private final byte action;

	OverlayTask(OverlayFrame overlay, byte action) {
		this.overlay = overlay;
		this.action = action;
	}

	@Override
	public final void run() {
		// Any action other than 0 hides the messages at once.
		if (action == 0) {
			try {
				Thread.sleep(SHOW_TIME);
			} catch (InterruptedException e) {
				// The interrupt flag is restored, and the messages are hidden early.
				Thread.currentThread().interrupt();
			}
		}
		// Hiding is posted to the Swing event thread, because this task runs on the overlay's
		// executor.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				overlay.hide();
			}
		});
	}
}
