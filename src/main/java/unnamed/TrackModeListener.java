package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The PLAYBACK view's track radio button: selecting it switches the node to track recordings.
 */
final class TrackModeListener implements ItemListener {

	/**
	 * The provider is read on every event, so the node switched is the current one, not the one
	 * present at construction.
	 */
	private PlaybackNodeView view;

	TrackModeListener(PlaybackNodeView view) {
		super();
		this.view = view;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Only a selection acts; the deselect event that comes with every toggle is ignored, so
		// the node switches to TRACK once per change.
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			return;
		}
		// The referenced node must be a PlaybackProgramNode, or the cast throws ClassCastException.
		PlaybackProgramNode node = (PlaybackProgramNode) view.provider.get();
		node.setTrackMode();
	}

}
