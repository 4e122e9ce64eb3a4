package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * One tab of an installation screen: a view, the contribution behind it and the tab's title.
 */
public final class TabEntry {
    public final SwingInstallationNodeView view;
    public final InstallationNodeContribution contribution;
    public final String title;

    public TabEntry(SwingInstallationNodeView view, InstallationNodeContribution contribution, String title) {
        this.view = view;
        this.contribution = contribution;
        this.title = title;
    }

    /** Builds the view in a new panel and adds that panel as a tab under the title. */
    public final void addTo(JTabbedPane tabs) {
        // A new panel per call, so calling addTo twice builds the view twice into two tabs.
        JPanel panel = new JPanel();
        // buildUI runs before addTab, so the panel is filled by the time the tab appears.
        this.view.buildUI(panel, this.contribution);
        tabs.addTab(this.title, panel);
    }

    /**
     * Same as addTo.
     */
    public final void attach(JTabbedPane tabs) {
        this.addTo(tabs);
    }
}
