package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;

import java.util.TimerTask;

/**
 * Opens the contribution of the installation screen's selected tab, once the view is prepared.
 */
final class ContributionOpenTask extends TimerTask
{
	private final MimicScriptContribution contribution;

	ContributionOpenTask(final MimicScriptContribution contribution)
	{
		this.contribution = contribution;
	}

	public final void run()
	{
		// Runs on the java.util.Timer thread. Nothing is opened when no tab is active.
		final InstallationNodeContribution active = this.contribution.view.getActiveContribution();
		if (active != null) {
			active.openView();
		}
	}
}
