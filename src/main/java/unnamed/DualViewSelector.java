package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Two-panel view helper.
 */
public final class DualViewSelector {
    /** First switchable panel. */
    public CollapsiblePanel firstPanel;

    /** Second switchable panel (optional). */
    public CollapsiblePanel secondPanel;

    /**
     * Build the dual view selection panel.
     *
     * @param panel1 First panel contents.
     * @param panel2 Optional second panel contents.
     * @param size Total size.
     * @param scrollStep Scroll step.
     * @param accordion Accordion callback.
     * @return Container.
     */
    public final JPanel build(JPanel panel1, JPanel panel2, Dimension size, int scrollStep, Accordion accordion) {
        // One-column grid: the first panel goes in row 0 and the optional second in row 1.
        ProportionalGridPanel container = new ProportionalGridPanel(size.width, size.height, 0, true);
        this.firstPanel = new CollapsiblePanel(LabelText.firstPanelText(), panel1,
                size.width, scrollStep, accordion);
        container.add(this.firstPanel, 0, 0);
        // Without a second panel, secondPanel stays as it was, null on first build.
        if (panel2 != null) {
            this.secondPanel = new CollapsiblePanel(LabelText.secondPanelText(), panel2,
                    size.width, scrollStep, accordion);
            container.add(this.secondPanel, 0, 1);
        }
        return container;
    }

    /**
     * Toggle the selection between the panels, or select the only panel.
     */
    public final void updateSelection() {
        // With two panels the selection flips based on the first panel's expanded state; with one,
        // that panel is always selected.
        if (this.secondPanel != null) {
            if (this.firstPanel.expanded) {
                this.firstPanel.setSelected(false);
                this.secondPanel.setSelected(true);
            } else {
                this.firstPanel.setSelected(true);
                this.secondPanel.setSelected(false);
            }
        } else {
            this.firstPanel.setSelected(true);
        }
    }
}
