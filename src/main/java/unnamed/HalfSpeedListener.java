package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The 0.5x entry of the playback speed menu.
 */
final class HalfSpeedListener implements ActionListener {

	private PlaybackTimeline timeline;

	HalfSpeedListener(PlaybackTimeline timeline) {
		super();
		this.timeline = timeline;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The second menu entry: half speed.
		this.timeline.speedFactor = 0.5D;
		// Index 1 must stay paired with the 0.5 factor; the two are set together here.
		this.timeline.selectSpeed(1);
	}

}
