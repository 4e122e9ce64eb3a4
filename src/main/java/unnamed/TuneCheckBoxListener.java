package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for retry checkbox.
 */
final class TuneCheckBoxListener implements ItemListener {
    private final TuningProgramView view;

    TuneCheckBoxListener(TuningProgramView view) {
        this.view = view;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // No node reference means the event is ignored.
        if (this.view.contributionProvider != null) {
            ((TuneProgramNode) this.view.contributionProvider.get()).checkboxEnabled = e.getStateChange() == ItemEvent.SELECTED;
        }
    }
}
