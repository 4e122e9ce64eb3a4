/*
 * Forwards the installation node's open and close events to the contribution behind whichever
 * ProgramTabsView tab is selected at that moment, and emits no script.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

public final class DelegatingContribution implements InstallationNodeContribution
{
    
    /** Constructor */
    
    public DelegatingContribution( final ProgramTabsView container ) {
        tabbed = container;
    }
    
    /** InstallationNodeContribution interface */
    
    @Override public final void openView() { tabbed.getActiveContribution().openView(); }

    /**
     * Close goes to the tab selected at close time, which may differ from the tab that received
     * openView.
     */
    @Override public final void closeView() { tabbed.getActiveContribution().closeView(); }

    /** UR Script */

    @Override public final void generateScript( final ScriptWriter writer ) {}
    
    /** Fields */
    
    private final ProgramTabsView tabbed;

}
