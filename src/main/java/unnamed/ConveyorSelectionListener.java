package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Shows the option panels when a mode other than the first one is selected
final class ConveyorSelectionListener implements ItemListener {
    private TeachModeNodeView view;

    ConveyorSelectionListener(TeachModeNodeView node) {
        this.view = node;
    }

    /**
     * With no selection the index is -1, which also shows the panels. The label and the selector
     * are always shown or hidden together.
     */
    public final void itemStateChanged(ItemEvent event) {
        // Index 0 hides both panels, any other index shows them; select and deselect events give
        // the same result.
        boolean visible = this.view.componentSelector.getSelectedIndex() != 0;
        this.view.modeLabel.setVisible(visible);
        this.view.secondarySelector.setVisible(visible);
    }
}
