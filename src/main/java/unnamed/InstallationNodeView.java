package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The installation screen: the setup tabs and the trajectory/licence tabs, each container in a tab
 * of its own.
 */
public final class InstallationNodeView implements SwingInstallationNodeView {

    @Override
    public final void buildUI(final JPanel panel, final InstallationNodeContribution contribution) {
        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel.setBackground(Color.WHITE);
        panel.setLayout(new GridLayout());

        final SetupTabsView setup = new SetupTabsView();
        final ProgramTabsView programs = new ProgramTabsView();
        // Array order is tab order: getActiveContribution indexes this array with the selected tab
        // index.
        entries = new TabEntry[] {
                new TabEntry(setup, new InstallationContribution(setup), DialogText.getSetupTitle()),
                new TabEntry(programs, new DelegatingContribution(programs), DialogText.getProgramsTitle())
            };

        // The UI delegate is set before any tab is added.
        tabs = MainPanelFactory.createTabbedPane(entries);
        tabs.setUI(new FlatTabbedPaneUI());
        // Tabs go in array order, so tab index and entries index always agree.
        for (final TabEntry entry : entries) { entry.addTo(tabs); }
        // Assigned only here, so prepare does nothing until buildUI has run.
        this.panel = panel;
        panel.add(tabs);
    }

    /** Lays the screen out again before the active tab is opened. */
    public final void prepare() {
        if (panel != null) {
            panel.revalidate();
            panel.repaint();
        }
    }

    /** The contribution behind the selected tab, or null before the tabs are built. */
    public final InstallationNodeContribution getActiveContribution() {
        // getSelectedIndex returns -1 when no tab is selected, which would otherwise index outside
        // the array.
        if (tabs == null || tabs.getSelectedIndex() < 0) {
            return null;
        }
        return entries[tabs.getSelectedIndex()].contribution;
    }

    private TabEntry[] entries;
    private JTabbedPane tabs = null;
    private JPanel panel;
}
