package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener that switches the playback node to TEACH when the toggle becomes selected.
 */
final class PlaybackTeachListener implements ItemListener {
    private PlaybackNodeView view;
    
    PlaybackTeachListener(final PlaybackNodeView view) {
        this.view = view;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent itemEvent) {
        // The DESELECTED event is ignored, so each toggle causes one switch.
        if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }
        // The node is fetched from the view's provider on every event, and the cast fails if the
        // provider gives another node type.
        final PlaybackProgramNode urCap = (PlaybackProgramNode)this.view.provider.get();
        urCap.setTeachMode();
    }
}
