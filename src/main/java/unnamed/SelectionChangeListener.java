package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {
    private TuningProgramView view;

    SelectionChangeListener(TuningProgramView view) {
        this.view = view;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        // Acts once a selection settles, skipping the intermediate events that fire while the user
        // is still dragging; a cleared selection shows no other card.
        if (!event.getValueIsAdjusting() && view.selectionList.getSelectedValue() != null) {
            TuningProgramView.showCard(view, view.selectionList.getSelectedValue().toString());
        }
    }
}
