package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener of the output card's switch.
 */
final class OutputSwitchListener implements ItemListener {
    private final TuningProgramView view;

    OutputSwitchListener(TuningProgramView view) {
        this.view = view;
    }

    /**
     * Selecting sets outputsOn and deselecting clears it. The provider must supply a
     * TuneProgramNode, or the cast throws.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        // No node reference means the event is ignored.
        if (this.view.contributionProvider != null) {
            ((TuneProgramNode) this.view.contributionProvider.get()).outputsOn = e.getStateChange() == ItemEvent.SELECTED;
        }
    }
}
