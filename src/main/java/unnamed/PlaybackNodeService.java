/*
 * Registers the playback program node with the URCap framework. It supplies the node's id and
 * title, makes a new PlaybackNodeView for each view request, and builds each PlaybackProgramNode
 * from that view. Every node gets the single SignalSet passed to the constructor.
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

public final class PlaybackNodeService implements SwingProgramNodeService {

    private final SignalSet signalSet;

    public PlaybackNodeService(SignalSet signalSet) {
        this.signalSet = signalSet;
    }

    public final String getId() {
        return LabelText.playId();
    }

    /**
     * Left empty, so the framework's default contribution settings apply.
     */
    public final void configureContribution(ContributionConfiguration config) {
    }

    public final String getTitle(Locale locale) {
        return LabelText.titleText() + " " + PlaybackStrings.title();
    }

    public final ProgramNodeContribution createNode(ProgramAPIProvider apiProvider, SwingProgramNodeView nodeView,
                                                    DataModel model, CreationContext creationCtx) {
        // The cast relies on the view being one built by createView; any other
        // SwingProgramNodeView throws ClassCastException.
        PlaybackNodeView view = (PlaybackNodeView) nodeView;
        return new PlaybackProgramNode(apiProvider, view, model, this.signalSet);
    }

    public final SwingProgramNodeView createView(ViewAPIProvider viewAPIProvider) {
        return new PlaybackNodeView();
    }
}
