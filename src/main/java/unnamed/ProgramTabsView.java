/*
 * Builds the installation node's screen as a flat tabbed pane with a trajectory tab and a license
 * tab, each TabEntry pairing a view with its own contribution and title. DelegatingContribution
 * later asks getActiveContribution which contribution should receive open and close events.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class ProgramTabsView implements SwingInstallationNodeView
{
    
    /** Get contribution behind selected tab */
    
    public final InstallationNodeContribution getActiveContribution() {
        // The selected tab's index is used directly as an index into entries, so tab order must
        // match array order, and buildUI must have run first.
        return entries[tabs.getSelectedIndex()].contribution;
    }
    
    /** Build UI */
    
    @Override
    public final void buildUI( final JPanel panel, final InstallationNodeContribution contribution ) {
        
        // Style parent panel
        panel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
        panel.setBackground( Color.WHITE );
        // A default GridLayout makes the single tabbed pane fill the whole panel.
        panel.setLayout( new GridLayout() );
        
        // Create tab entries
        final TrajectoryPanelView trajectoryView = new TrajectoryPanelView();
        final LicenseView licenseView = new LicenseView();
        entries = new TabEntry[] {
                new TabEntry( trajectoryView, new ProgramContribution( trajectoryView ), DialogText.getTrajectoryTitle() ),
                new TabEntry( licenseView, new LicenseContribution( licenseView ), DialogText.getLicenseTitle() )
            };
        
        // Create flat tabbed pane
        tabs = MainPanelFactory.createTabbedPane( entries );
        tabs.setUI( new FlatTabbedPaneUI() );
        
        // Attach tab entries
        for ( final TabEntry entry : entries ) { entry.attach( tabs ); }
        
        // Add tabs to panel
        panel.add( tabs );
        
    }
    
    /** Fields */
    
    private TabEntry[] entries;
    private JTabbedPane tabs = null;

}
