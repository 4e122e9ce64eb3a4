/*
 * Gives the platform its node id and title and builds each view and node pair. createView returns
 * a fresh SettingsPanel, and createNode casts the view it is given back to that type, so only
 * views from createView may be passed in. The title joins two label strings with a space and
 * ignores the locale.
 */
package unnamed;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

/**
 * Registers the program node whose view is a SettingsPanel; each node pairs a TrackingProgramNode
 * with that panel.
 */
public final class TrackingNodeService implements SwingProgramNodeService {

	public final String getId() {
		return LabelText.trackId();
	}

	/**
	 * Left empty, so the contribution keeps the platform's default configuration.
	 */
	public final void configureContribution(
			final ContributionConfiguration configuration) {
	}

	public final String getTitle(final Locale locale) {
		return LabelText.titleText() + " " + TrackerStrings.getTitle();
	}

	public final ProgramNodeContribution createNode(
			final ProgramAPIProvider apiProvider,
			final SwingProgramNodeView view, final DataModel model,
			final CreationContext context) {
		return new TrackingProgramNode(apiProvider,
				(SettingsPanel) view, model);
	}

	public final SwingProgramNodeView createView(
			final ViewAPIProvider apiProvider) {
		return new SettingsPanel();
	}
}
