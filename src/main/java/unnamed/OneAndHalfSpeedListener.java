/*
 * Menu action that sets the playback timeline to one and a half times normal speed. It stores the
 * factor first and then calls selectSpeed with index 3.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OneAndHalfSpeedListener implements ActionListener {
    private PlaybackTimeline playbackTimeline;

    OneAndHalfSpeedListener(PlaybackTimeline timeline) {
        this.playbackTimeline = timeline;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The fourth menu entry: speed 1.5.
        playbackTimeline.speedFactor = 1.5;
        playbackTimeline.selectSpeed(3);
    }
}
