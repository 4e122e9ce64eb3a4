/*
 * Passes the tracker setup tab's open and close calls to the setup view's custom view when one is
 * set, otherwise to its default view, and writes no script. openView needs a default view whenever
 * no custom view is set, while closeView does nothing when neither exists.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

public final class TrackerSetupContribution implements InstallationNodeContribution
{
    private final TrackerSetupView setupView;

    public TrackerSetupContribution(TrackerSetupView setupView)
    {
        this.setupView = setupView;
    }

    @Override
    public void openView()
    {
        TrackerSetupView current;
        if((current = this.setupView).getCustomView() != null)
        {
            current.getCustomView().openView();
            return;
        }
        else
        {
            current.getDefaultView().openView();
        }
    }

    /**
     * Closes the view openView opened: the custom view when there is one, or the default view.
     */
    public void closeView()
    {
        if(this.setupView.getCustomView() != null)
        {
            this.setupView.getCustomView().closeView();
        }
        else if(this.setupView.getDefaultView() != null)
        {
            this.setupView.getDefaultView().closeView();
        }
    }

    public void generateScript(ScriptWriter writer)
    {
    }
}
