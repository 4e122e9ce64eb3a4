package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Resets the timeline speed factor and zoom level
final class PathResetListener implements ActionListener {
    private PlaybackTimeline timeline;

    PathResetListener(PlaybackTimeline newTimeline) {
        this.timeline = newTimeline;
    }

    public final void actionPerformed(ActionEvent event) {
        // Fixed values, speed factor 2.0 and zoom level 4, whatever they were before.
        this.timeline.speedFactor = 2.0;
        this.timeline.updateZoom(4);
    }
}
