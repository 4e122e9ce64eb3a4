/*
 * On a mouse press, opens the timeline's speed menu 70 px left of and 45 px above the speed icon's
 * origin.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PopupShowListener extends MouseAdapter {
    private PlaybackTimeline timeline;

    PopupShowListener(PlaybackTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        timeline.speedMenu.show(timeline.speedIcon, -70, -45);
    }
}
