package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.tcp.TCP;

/**
 * Base functionality shared across program nodes.
 *
 * <p>Provides access to persistence, API services, and helpers for resolving
 * installation-selected resources (I/O group, tracker selection, TCP, etc).</p>
 */
public abstract class ContributionBase {
    /** Node registry bound to the data model. */
    protected final NodeRegistry nodeRegistry;

    /** Plane registry. */
    protected final PlaneRegistry planeRegistry = new PlaneRegistry();

    /** Shared settings model for preference queries. */
    private SettingsModel settings;

    /** Data model used for save/reopen persistence. */
    protected final DataModel dataModel;

    /** UR API root object. */
    protected final ProgramAPIProvider apiProvider;

    /** Identifier used by generated URScript. */
    protected int counter;

    /** Flag set through setNewFlag; a node with it set counts as defined. */
    protected boolean newFlag;

    /**
     * Initialize common fields.
     */
    public ContributionBase(ProgramAPIProvider apiProvider, DataModel dataModel, NodeRegistry nodeRegistry) {
        this.dataModel = dataModel;
        this.apiProvider = apiProvider;
        this.nodeRegistry = nodeRegistry;
        this.settings = PluginUtils.settingsModel;
        PluginUtils.programProvider = apiProvider;
        // The pause keeps nodes built in quick succession from drawing the same ID.
        try {
            Thread.sleep(10L);
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
        // The ID is narrowed to int, so its high bits are lost in the script counter.
        this.counter = (int) ToolUtils.nextId();
        // The shared registry is set up once, by the first node; every node then binds its own
        // model.
        if (!this.nodeRegistry.initialized) {
            this.nodeRegistry.setup(dataModel, apiProvider);
        }
        this.nodeRegistry.bind(dataModel);
    }

    public abstract NodeType getNodeType();

    public abstract void setNewFlag(boolean flag);

    public abstract void setAutoMode(boolean flag);

    public abstract void setPosition(long playheadTime, long totalTime);

    public final boolean getNewFlag() {
        return this.newFlag;
    }

    public final int getCounter() {
        return this.counter;
    }

    /** The id the control thread keeps the node under (the counter the script passes). */
    public final int getId() {
        return this.getCounter();
    }

    public final NodeType getType() {
        return this.getNodeType();
    }

    protected final boolean isEnabledPref() {
        return this.settings.get("enable", false);
    }

    /** Resolve selected I/O group for the current node. */
    public final IoGroup getIoGroup() {
        return (IoGroup) DeviceRegistry.joystick.read(this.dataModel);
    }

    /** Resolve selected transmitter/base reference frame. */
    public final ReferenceFrame getTransmitterFrame() {
        TransmitterPoseFeature frame;
        if ((frame = (TransmitterPoseFeature) DeviceRegistry.transmitter.read(this.dataModel)) == null) {
            // A missing selection is replaced with a default frame, so this never returns null.
            frame = new TransmitterPoseFeature();
        }
        return frame;
    }

    /** Resolve selected conveyor/encoder configuration. */
    public final Conveyor getConveyor() {
        return (Conveyor) DeviceRegistry.conveyor.read(this.dataModel);
    }

    /**
     * Create a new pose carrying the selected tracker's coordinates.
     * @return New pose.
     */
    public static NamedPose createPose() {
        NamedPose pose;
        (pose = new NamedPose()).coordinates = ((TrackerConfig) DeviceRegistry.tracker.load()).pose;
        return pose;
    }

    /** Resolve selected TCP. */
    public final TCP getTcp() {
        TCP[] array = (TCP[]) this.apiProvider.getProgramAPI().getTCPModel().getTCPs().toArray(new TCP[0]);
        String selectedTCP = this.dataModel.get("toolName", "");
        // Matches on display name; the first match wins, and no match returns null.
        for (TCP tcp : array) {
            if (tcp.getDisplayName().equals(selectedTCP)) {
                return tcp;
            }
        }
        return null;
    }

    public final int getOutputsPreference() {
        // Returns the stored value unmasked, unlike DeviceRegistry.getOutputsEnable.
        return this.settings.get("outputsEnable", 196863);
    }

    /** Resolve selected workspace frame. */
    public final ReferenceFrame getWorkspaceFrame() {
        return (ReferenceFrame) DeviceRegistry.referenceFrame.read(this.dataModel);
    }
}
