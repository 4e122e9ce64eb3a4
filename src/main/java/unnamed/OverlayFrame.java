package unnamed;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * A small window of message lines shown beside a component; its tasks (OverlayTask) run one at a
 * time on its executor. The window is made on the first message, not with the frame.
 */
public final class OverlayFrame {

	final JComponent owner;

	/** Runs the overlay's tasks in turn, off the Swing event thread, on a daemon thread. */
	final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		// The thread is a daemon, so a pending task never keeps the JVM running.
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "Overlay");
			thread.setDaemon(true);
			return thread;
		}
	});

	private JWindow window;

	public OverlayFrame(JComponent owner) {
		this.owner = owner;
	}

	/**
	 * Shows one line per message with its top left corner at x, y on the screen.
	 */
	public final void showMessages(String[] messages, int x, int y) {
		if (window == null) {
			// The window is created once, owned by the window that holds owner, and reused for
			// every later message.
			window = new JWindow(SwingUtilities.getWindowAncestor(owner));
		}
		// There is one row per message; an empty array leaves the window with no lines.
		JPanel content = new JPanel(new GridLayout(messages.length, 1));
		content.setBackground(new Color(255, 255, 112));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		for (String message : messages) {
			content.add(new JLabel(message));
		}
		// A new content pane on each call replaces the previous lines.
		window.setContentPane(content);
		// Packing before placing sizes the window to fit its lines.
		window.pack();
		window.setLocation(x, y);
		window.setVisible(true);
	}

	/** Hides the window, if it was ever shown. */
	final void hide() {
		if (window != null) {
			window.setVisible(false);
		}
	}
}
