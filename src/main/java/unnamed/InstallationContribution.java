/*
 * Installation node contribution that forwards openView and closeView to the view returned by the
 * SetupTabsView it was built with.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

public final class InstallationContribution implements InstallationNodeContribution
{
  private final SetupTabsView tabsView;

  public InstallationContribution(SetupTabsView tabsView)
  {
    this.tabsView = tabsView;
  }

  @Override
  public final void openView()
  {
    tabsView.getView().openView();
  }

  @Override
  public final void closeView()
  {
    tabsView.getView().closeView();
  }

  /** This node generates no script. */
  @Override
  public final void generateScript(ScriptWriter writer)
  { }
}
