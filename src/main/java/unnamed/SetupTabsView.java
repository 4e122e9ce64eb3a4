package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 ** Swing installation node view made of tabs, where every tab is
 ** associated to a specific user interface contribution.
 */
public final class SetupTabsView implements SwingInstallationNodeView {

    //--------------------------------------------------------------------------
    // API
    //--------------------------------------------------------------------------

    /**
     ** Build the interface and store it in the provided main panel.
     */
    @Override
    public final void buildUI(JPanel panel, InstallationNodeContribution cont)
    {
        // No border, so the tabbed pane fills the panel to its edges.
        panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel.setBackground(Color.WHITE);
        // A plain GridLayout gives its single child, the tabbed pane, the whole panel.
        panel.setLayout(new GridLayout());

        //--// build up tabs
        TrackerSetupView setup = new TrackerSetupView();
        // Each view is made once and shared with the contribution built for it in the array below.
        JoystickNodeView teleop = new JoystickNodeView();
        FramesView board = new FramesView();
        OutputsView outputsView = new OutputsView();
        ConveyorView conveyorView = new ConveyorView();

        // The tab order here sets the selected index, and getSelectedContribution relies on this
        // order.
        this.tabs = new TabEntry[] {
            new TabEntry(setup, new TrackerSetupContribution(setup), DialogText.trackerTabTitle()),
            new TabEntry(teleop, new JoystickContribution(teleop), DialogText.joystickTabTitle()),
            new TabEntry(board, new FramesContribution(board), DialogText.framesTabTitle()),
            new TabEntry(outputsView, new OutputsContribution(outputsView), DialogText.outputsTabTitle()),
            new TabEntry(conveyorView, new ConveyorContribution(conveyorView), DialogText.conveyorTabTitle())
        };

        //--// create the set of tabs in the main tabbed pane.
        this.tabbedPane = MainPanelFactory.createTabbedPane(this.tabs);
        // The UI is set after the pane is created and before the tabs are added.
        this.tabbedPane.setUI(new FlatTabbedPaneUI());
        // Tabs are added in array order, so the pane's tab index i shows tabs[i]; each tab builds
        // its own view into a new panel.
        for (TabEntry tab : this.tabs) tab.addTo(this.tabbedPane);
        //--// put the tab pane in the main panel of this view container.
        panel.add(this.tabbedPane);
    }

    /**
     ** Return the contribution UI selected in the view.
     ** @return The selected contribution UI.
     */
    public final InstallationNodeContribution getSelectedContribution()
    {
        // Before buildUI runs, tabbedPane is null. With no tab selected, the index is -1 and the
        // array lookup throws.
        int i = this.tabbedPane.getSelectedIndex();
        return this.tabs[i].contribution;
    }

    /**
     * Another name for getSelectedContribution, with the same null and -1 cases.
     */
    public final InstallationNodeContribution getView()
    {
        return getSelectedContribution();
    }

    //--------------------------------------------------------------------------
    // INTERNALS
    //--------------------------------------------------------------------------

    private JTabbedPane tabbedPane = null;  ///< Tabs container.
    /**
     * Set once in buildUI; its order must match the order of tabs in the pane.
     */
    private TabEntry[] tabs;                ///< Array of added tabs.
}
