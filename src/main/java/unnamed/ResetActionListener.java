package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener implements ActionListener {
    private PlaybackTimeline playbackTimeline;

    ResetActionListener(PlaybackTimeline timeline) {
        this.playbackTimeline = timeline;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Sets the speed factor to 1.5 before the speed menu is shown with argument 3.
        playbackTimeline.speedFactor = 1.5;
        playbackTimeline.showSpeedMenu(3);
    }
}
