/*
 * Restores normal playback speed on a PlaybackTimeline when its menu entry fires: the factor is
 * written straight into the timeline's field, then selectSpeed marks that entry.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NormalSpeedListener implements ActionListener {
    private PlaybackTimeline timeline;
    
    NormalSpeedListener(final PlaybackTimeline timeline) {
        this.timeline = timeline;
    }
    
    /**
     * The third menu entry: normal speed, 1.0.
     */
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.timeline.speedFactor = 1.0;
        this.timeline.selectSpeed(2);
    }
}
