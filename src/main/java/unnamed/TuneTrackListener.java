/*
 * Switches the tuning node to track mode when its control becomes selected. Deselect events return
 * early, and the node is fetched from the view's contribution provider on every event.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TuneTrackListener implements ItemListener {
    private TuningProgramView view;

    TuneTrackListener(TuningProgramView view) {
        this.view = view;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        if (itemEvent.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }
        final TuneProgramNode urCap = (TuneProgramNode)this.view.contributionProvider.get();
        urCap.switchToTrack();
    }
}
