/*
 * Registers the teach program node by giving its id and title. It creates a TeachModeNodeView for
 * each view and ties each new node to that view and its data model through a TeachProgramNode.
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

public final class TeachNodeService implements SwingProgramNodeService {

	// SwingProgramNodeService implementation

	@Override
	public final String getId() {
		return LabelText.teachId();
	}

	@Override
	public final void configureContribution(ContributionConfiguration configuration) {
		// do nothing
	}

	@Override
	public final String getTitle(Locale locale) {
		// The locale argument is ignored. The title joins the LabelText and TeachStrings texts
		// with a space.
		return LabelText.titleText() + " " + TeachStrings.getTitle();
	}

	@Override
	public final ProgramNodeContribution createNode(ProgramAPIProvider apiProvider, SwingProgramNodeView view, DataModel nodeModel, CreationContext context) {
		// createView returns a TeachModeNodeView; any other view type makes this cast throw
		// ClassCastException.
		TeachModeNodeView teachView = (TeachModeNodeView) view;
		return new TeachProgramNode(apiProvider, teachView, nodeModel);
	}

	@Override
	public final SwingProgramNodeView createView(ViewAPIProvider apiProvider) {
		return new TeachModeNodeView();
	}

}
