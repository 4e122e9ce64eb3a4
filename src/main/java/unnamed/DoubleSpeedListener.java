/*
 * Stores 2.0 as the timeline's speed factor and selects speed index 4, so the factor and the menu
 * selection stay in step.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Chooses the last speed menu entry, 2.0
final class DoubleSpeedListener implements ActionListener {
    private PlaybackTimeline timeline;

    DoubleSpeedListener(PlaybackTimeline newTimeline) {
        this.timeline = newTimeline;
    }

    public final void actionPerformed(ActionEvent event) {
        this.timeline.speedFactor = 2.0;
        this.timeline.selectSpeed(4);
    }
}
