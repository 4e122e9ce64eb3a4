// Stand-in for the pendant host's side of its API: the providers it hands to the plug-in's services, with its
// system (version, language), its TCPs, features and installation nodes, and an undo/redo that runs each change at once.
package stubs.host;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.feature.FeatureModel;
import com.ur.urcap.api.domain.feature.FeaturePlane;
import com.ur.urcap.api.domain.system.Localization;
import com.ur.urcap.api.domain.system.SoftwareVersion;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;

import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Host implements ViewAPIProvider, ProgramAPIProvider, InstallationAPIProvider, SystemAPI, UserInterfaceAPI,
        ProgramAPI, InstallationAPI, TCPModel, FeatureModel, UndoRedoManager, SoftwareVersion, SystemSettings, Localization {
    private final Locale locale;
    private final int majorVersion;
    private final UserInteraction interaction = new Interaction();
    private final Map<Class<?>, Object> installationNodes = new HashMap<>();
    private final List<TCP> tcps = new ArrayList<>();
    private final List<Object> features = new ArrayList<>();

    public Host(Locale locale, int majorVersion) {
        this.locale = locale;
        this.majorVersion = majorVersion;
    }

    /** Makes the installation node the program nodes reach under its class. */
    public <T> void install(Class<T> type, T node) {
        installationNodes.put(type, node);
    }

    public TCP addTcp(final String name, final Pose offset) {
        final TCP tcp = new TCP() {
            public String getDisplayName() { return name; }
            public Pose getOffset() { return offset; }
            @Override public String toString() { return name; }
        };
        tcps.add(tcp);
        return tcp;
    }

    public FeaturePlane addPlane(final String name, final Pose pose) {
        final FeaturePlane plane = new FeaturePlane() {
            public String getName() { return name; }
            public Pose getPose() { return pose; }
            @Override public String toString() { return name; }
        };
        features.add(plane);
        return plane;
    }

    /**
     * Makes a program node as the pendant does: the service's view is built once, in a panel that already stands in
     * the screen, before its nodes are made; it shows the node made last. The node is not opened yet.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ProgramNodeContribution createNode(SwingProgramNodeService service, SwingProgramNodeView view, DataModel model,
                                              JPanel panel) {
        final ProgramNodeContribution[] node = new ProgramNodeContribution[1];
        view.buildUI(panel, () -> node[0]);
        // The creation context is null here, where the pendant hands the service one telling a new
        // node from a loaded one.
        node[0] = service.createNode(this, view, model, null);
        return node[0];
    }

    public SystemAPI getSystemAPI() { return this; }
    public UserInterfaceAPI getUserInterfaceAPI() { return this; }
    public ProgramAPI getProgramAPI() { return this; }
    public InstallationAPI getInstallationAPI() { return this; }
    public UserInteraction getUserInteraction() { return interaction; }
    public SoftwareVersion getSoftwareVersion() { return this; }
    public SystemSettings getSystemSettings() { return this; }
    public Localization getLocalization() { return this; }
    public Locale getLocale() { return locale; }
    public int getMajorVersion() { return majorVersion; }
    /**
     * Minor version is fixed at 0, and bugfix below too, where the pendant reports those of its
     * installed software.
     */
    public int getMinorVersion() { return 0; }
    public int getBugfixVersion() { return 0; }
    public TCPModel getTCPModel() { return this; }
    public Collection<TCP> getTCPs() { return tcps; }
    public FeatureModel getFeatureModel() { return this; }
    public UndoRedoManager getUndoRedoManager() { return this; }
    public ValueFactoryProvider getValueFactoryProvider() { return new Values(); }

    public <T> T getInstallationNode(Class<T> installationNodeType) {
        return installationNodeType.cast(installationNodes.get(installationNodeType));
    }

    public <T> Collection<T> getGeomFeatures(Class<T> featureType) {
        final List<T> found = new ArrayList<>();
        for (final Object feature : features) {
            if (featureType.isInstance(feature)) {
                found.add(featureType.cast(feature));
            }
        }
        return found;
    }

    /**
     * The changes run at once and nothing is recorded, so unlike the pendant's manager there is no
     * undo or redo of them.
     */
    public void recordChanges(UndoableChanges changes) {
        changes.executeChanges();
    }
}
