/*
 * Couples the trajectory tab to the installation node lifecycle: each time the node opens, the
 * track and teach lists of its TrajectoryPanelView are reloaded, while closing does nothing and no
 * script is generated.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

public final class ProgramContribution implements InstallationNodeContribution
{
    
    /** Constructor */
    
    public ProgramContribution( final TrajectoryPanelView view ) {
        this.view = view;
    }
    
    /** InstallationNodeContribution interface */
    
    @Override
    public final void openView() {
        this.view.trackList.reload();
        this.view.teachList.reload();
    }

    @Override
    public final void closeView() {}

    @Override
    public final void generateScript( final ScriptWriter writer ) {}
    
    /** Fields */
    
    private final TrajectoryPanelView view;

}
