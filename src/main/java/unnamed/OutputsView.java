/*
 * Builds the outputs installation screen into the panel the platform hands to buildUI, under a
 * CardLayout. The screen is a proportional grid holding a title, help text, a DigitalOutputPanel,
 * two round buttons and a DualPanel. After the grid is added, the DualPanel's save and cancel
 * listeners and the buttons' mouse listeners are registered, and each listener is given this view.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.CardLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class OutputsView implements SwingInstallationNodeView {
    /**
     * Package-private, like outputPanel, so other classes in this package can reach the panel and
     * output panel; both stay null until buildUI runs.
     */
    JPanel panel;
    DigitalOutputPanel outputPanel;
    private DualPanel dualPanel;
    private JButton enableAllButton;
    private JButton disableAllButton;

    @Override
    public final void buildUI(JPanel jPanel, InstallationNodeContribution installationNodeContribution) {
        this.panel = jPanel;
        final ScreenTheme runtime = PluginUtils.runtime();
        jPanel.setLayout(new CardLayout());
        ProportionalGridPanel grid = MainPanelFactory.createGridPanel();
        // Six columns and seven rows; components sit in rows 0, 1, 2, 4 and 6, so rows 3 and 5
        // hold nothing.
        grid.setSizes(new int[]{30, 202, 60, 202, 30, -1}, new int[]{runtime.getFormMetrics().getOuterPadding(), runtime.getFormMetrics().getOuterPadding() + 10, 250, 4, PluginUtils.runtime().getRowHeight(), -1, PluginUtils.runtime().getRowHeight()});
        JLabel labelTitle = new JLabel(DialogText.getOutputsTitle());
        labelTitle.setFont(PluginUtils.runtime().getFont());
        grid.addComponent(labelTitle, 0, 0, 6, 1);
        grid.addComponent(new JLabel(DialogText.getOutputsHelpText()), 0, 1, 6, 1);
        // The width comes from grid columns 0 to 4 and the height from row 2, the row the panel is
        // placed in.
        this.outputPanel = new DigitalOutputPanel(grid.getColumnWidth(0, 4), grid.getRowHeight(2));
        this.outputPanel.setBackground(grid.getBackground());
        grid.addComponent(this.outputPanel, 0, 2, 5, 1);
        this.enableAllButton = new RoundButton("Enable/Disable all");
        grid.addComponent(this.enableAllButton, 1, 4);
        this.disableAllButton = new RoundButton("Enable/Disable all");
        grid.addComponent(this.disableAllButton, 3, 4);
        this.dualPanel = new DualPanel(grid.getColumnWidth(0, 5));
        grid.addComponent(this.dualPanel, 0, 6, 6, 1);
        this.panel.add(grid);
        this.dualPanel.addSaveListener(new OutputsSaveListener(this));
        this.dualPanel.addCancelListener(new OutputsCancelListener(this));
        this.enableAllButton.addMouseListener(new EnableAllListener(this));
        this.disableAllButton.addMouseListener(new DisableAllListener(this));
    }
}
