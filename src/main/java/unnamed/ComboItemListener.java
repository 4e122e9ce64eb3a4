package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ComboItemListener implements ItemListener {
    private TuningProgramView view;

    ComboItemListener(TuningProgramView view) {
        this.view = view;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // A combo selection change sends both a deselect and a select event; only the select event
        // is handled, so the record is set once.
        if (event.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }
        String selected = (String) view.nameCombo.getSelectedItem();
        // Before a contribution provider is set, the choice is shown but not stored.
        if (view.contributionProvider != null) {
            TuneProgramNode node = view.contributionProvider.get();
            node.setRecordName(selected);
        }
    }
}
