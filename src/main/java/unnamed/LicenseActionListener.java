package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicenseActionListener implements ActionListener {

	private PlaybackTimeline timeline;

	LicenseActionListener(PlaybackTimeline timeline) {
		super();
		this.timeline = timeline;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The second menu entry: half speed.
		this.timeline.speedFactor = 0.5D;
		this.timeline.selectSpeed(1);
	}

}
