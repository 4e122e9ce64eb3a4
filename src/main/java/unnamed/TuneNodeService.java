/*
 * Registers the tuning program node. createView returns a new TuningProgramView, and createNode
 * casts the given view back to that type, so it only accepts views built here. The title ignores
 * the locale and joins two label strings with a space.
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

public final class TuneNodeService implements SwingProgramNodeService {
	/**
	 * One signal set, given at construction and passed to every node this service creates.
	 */
	private final SignalSet signalSet;

	public TuneNodeService(final SignalSet signalSet) {
		this.signalSet = signalSet;
	}

	public final String getId() {
		return LabelText.tuneId();
	}

	/**
	 * The empty body keeps the default configuration.
	 */
	public final void configureContribution(
			final ContributionConfiguration configuration) {
	}

	public final String getTitle(final Locale locale) {
		return LabelText.titleText() + " " + ControlStrings.getTitle();
	}

	public final ProgramNodeContribution createNode(
			final ProgramAPIProvider apiProvider,
			final SwingProgramNodeView view, final DataModel model,
			final CreationContext context) {
		return new TuneProgramNode(apiProvider,
				(TuningProgramView) view, model, this.signalSet);
	}

	public final SwingProgramNodeView createView(
			final ViewAPIProvider apiProvider) {
		return new TuningProgramView();
	}
}
