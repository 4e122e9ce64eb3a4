package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener that switches the playback node to TEACH when the toggle becomes selected.
 */
final class ModeToggleListener implements ItemListener {
    private PlaybackNodeView view;
    
    ModeToggleListener(final PlaybackNodeView view) {
        this.view = view;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent itemEvent) {
        // Value 2 is ItemEvent.DESELECTED and is ignored, so each toggle causes one switch.
        if (itemEvent.getStateChange() == 2) {
            return;
        }
        final PlaybackProgramNode urCap = (PlaybackProgramNode)this.view.provider.get();
        urCap.setTeachMode();
    }
}
