package unnamed;

/**
 * Registry of configurable device preferences.
 *
 * <p>Stores references to joystick/tracker/transmitter/etc and keeps a bound
 * {@link SettingsModel} so that device setups can be read/persisted. Also
 * stores a small set of global settings (enable/autoContinue/outputs).</p>
 */
public final class DeviceRegistry {
    /** Joystick/IO device selection. */
    public static final DeviceSetting joystick = new DeviceSetting(ComponentType.JOYSTICK, "joystick", "joystickList",
            "joystickDefault");

    /** Robot workspace/frame selection. */
    public static final DeviceSetting referenceFrame = new DeviceSetting(ComponentType.REFERENCE_FRAME,
            "robotWorkspace", "robotWorkspace", "robotWorkspaceDefault");

    /** Tracker base (transmitter) frame selection. */
    public static final DeviceSetting transmitter = new DeviceSetting(ComponentType.TRANSMITTER,
            "transmitterWorkspace", "transmitterWorkspace", "transmitterWorkspace");

    /** Conveyor/encoder selection. */
    public static final DeviceSetting conveyor = new DeviceSetting(ComponentType.CONVEYOR, "conveyor", "conveyorList",
            "conveyorDefault");

    /** Tracker selection. */
    public static final DeviceSetting tracker = new DeviceSetting(ComponentType.TRACKER, "tracker", "trackerList",
            "trackerDefault");

    /** Persisted settings model used by all bound {@link DeviceSetting}s. */
    private static SettingsModel settings;

    /** Daemon service handle. */
    private static RpcDaemonService daemonService;

    /**
     * Bind this registry to a settings model.
     *
     * @param model Settings model.
     */
    public static void register(SettingsModel model) {
        // Every device setting is rebound to the new model, so all of them read the same store.
        settings = model;
        joystick.bind(settings);
        referenceFrame.bind(settings);
        transmitter.bind(settings);
        conveyor.bind(settings);
        tracker.bind(settings);
        // The lists are filled here first: the default joysticks and trackers join them.
        TrackerRegistry.merge();
    }

    /**
     * Retrieve a device setting by type.
     *
     * @param type Component type.
     * @return Matching {@link DeviceSetting} or null.
     */
    public static DeviceSetting getSetting(ComponentType type) {
        switch (type) {
            case JOYSTICK:
                return joystick;
            case REFERENCE_FRAME:
                return referenceFrame;
            case TRANSMITTER:
                return transmitter;
            case CONVEYOR:
                return conveyor;
            case TRACKER:
                return tracker;
            default:
                // Any component type not listed has no setting and yields null.
                return null;
        }
    }

    /** getSetting under the names most of its callers use. */
    public static DeviceSetting forType(ComponentType type) {
        return getSetting(type);
    }

    public static DeviceSetting get(ComponentType type) {
        return getSetting(type);
    }

    public static DeviceSetting settingFor(ComponentType type) {
        return getSetting(type);
    }

    /**
     * Resolve the configured tracker type.
     *
     * @return Stored tracker type, or NONE if not configured.
     */
    public static TrackerType getTrackerType() {
        if (DeviceRegistry.getSetting(ComponentType.TRACKER) == null) {
            return TrackerType.NONE;
        }
        TrackerConfig selectedTracker;
        // A missing tracker configuration is reported as NONE instead of null.
        if ((selectedTracker = (TrackerConfig) DeviceRegistry.getSetting(ComponentType.TRACKER).load()) != null) {
            return selectedTracker.trackerType;
        }
        return TrackerType.NONE;
    }

    /**
     * Whether the URCap is globally enabled.
     */
    public static boolean isEnabled() {
        // Fails with a NullPointerException if register has not been called yet.
        return settings.get("enable", false);
    }

    public static void setEnabled(boolean enabled) {
        settings.set("enable", enabled);
    }

    /**
     * Auto-continue preference.
     */
    public static boolean isAutoContinue() {
        return settings.get("autoContinue", false);
    }

    public static void setAutoContinue(boolean enabled) {
        settings.set("autoContinue", enabled);
    }

    /**
     * Output enable bitmask, limited to the bits of 0x300ff.
     */
    public static int getOutputsEnable() {
        // Stored values are masked to the bits of 0x300ff; the default 196863 equals 0x300ff, so
        // every allowed bit starts on.
        return settings.get("outputsEnable", 196863) & 0x300ff;
    }

    public static void setOutputsEnable(int mask) {
        // The mask is stored unmasked; masking happens only on read.
        settings.set("outputsEnable", mask);
    }

    public static RpcDaemonService getInstance() {
        return daemonService;
    }

    public static void register(RpcDaemonService service) {
        daemonService = service;
    }
}
