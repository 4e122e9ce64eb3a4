package unnamed;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Class that manages all the predefined settings for trackers, programs, etc.
 */
public final class TrackerRegistry {
    private static boolean initialized = false;
    private static boolean defaultsAdded = false;

    /**
     * Finds predefined devices and merges them into the registry
     */
    public static void merge() {
        ArrayList devices = DeviceRegistry.joystick.entries;

        // This runs on the first call, and again whenever the list is empty.
        if (!initialized || devices.isEmpty()) {
            initialized = true;

            // Put names in list
            Vector defaultNames = new Vector();
            for (Object program : devices) {
                defaultNames.add(((ProgramItem) program).getName());
            }

            // Merge with default settings
            Vector settings = createDefaultSettings();
            for (int i = 0; i < settings.size(); i++) {
                IoGroup setting = (IoGroup) settings.get(i);
                if (!defaultNames.contains(setting.getName())) {
                    devices.add(setting);
                } else {
                    // A default whose name already exists replaces that entry but keeps the
                    // existing entry's source and id (nodes and defaults refer to it by id).
                    setting.setSource(((IoGroup) devices.get(defaultNames.indexOf(setting.getName()))).getSource());
                    setting.setStamp(((IoGroup) devices.get(defaultNames.indexOf(setting.getName()))).getId());
                    devices.set(defaultNames.indexOf(setting.getName()), setting);
                }
            }
            DeviceRegistry.joystick.sortEntries();
        }
        addDefaultTrackers();
    }

    private static void addDefaultTrackers(){
        ArrayList devices = DeviceRegistry.tracker.entries;
        // Defaults are added only under a name that is not present yet. Existing entries are never
        // overwritten.
        if (!defaultsAdded || devices.isEmpty()) {
            defaultsAdded = true;
            Vector defaultNames = new Vector();
                for (Object device : devices) {
                    defaultNames.add(((ProgramItem) device).getName());
            }

            // Merge with default settings
            Vector trackers = new Vector();
            TrackerConfig emTracker = new TrackerConfig();
            emTracker.setName("EM Tracker");
            emTracker.trackerType = TrackerType.POSE_TRACKER;
            emTracker.label = "Front";
            emTracker.smoothing = 8;
            emTracker.ip = "192.168.0.100";
            trackers.add(emTracker);

            TrackerConfig irTracker = new TrackerConfig();
            irTracker.setName("IR Tracker");
            irTracker.trackerType = TrackerType.OPEN_VR;
            irTracker.smoothing = 8;
            irTracker.ip = "192.168.1.101";
            trackers.add(irTracker);

            TrackerConfig ftTracker = new TrackerConfig();
            ftTracker.setName("FT Tracker");
            ftTracker.trackerType = TrackerType.FORCE_TORQUE;
            ftTracker.smoothing = 8;
            ftTracker.ip = "192.168.1.100";
            trackers.add(ftTracker);

            for (Object trackerObj: trackers){
                TrackerConfig tracker = (TrackerConfig) trackerObj;
                if (!defaultNames.contains(tracker.getName())) devices.add(tracker);
            }

            DeviceRegistry.tracker.sortEntries();
        }
    }

    /**
     * Get a Vector of predefined IoGroups
     * @return A Vector of IoGroups
     */
    public static Vector createDefaultSettings() {
        Vector settings = new Vector();

        // Setting names come from DialogText.
        String names = DialogText.getNamesCsv();

        // The arrays from DialogText are indexed in parallel with the names. Each one must have at
        // least as many entries as there are names, or the loop throws.
        String[] splitName = names.split(",");
        InputSource[] initialIoSource = DialogText.getSources();
        double[][] initialCoordinates = DialogText.getDoubles();
        int[][] initialIoAddress = DialogText.getInts();
        TrackerType[] trackerType = DialogText.getTypes();

        for(int idx = 0; idx < splitName.length; idx++)
            settings.add(createSetting(splitName[idx], initialIoSource[idx], initialCoordinates[idx], initialIoAddress[idx], trackerType[idx]));

        return settings;
    }

    /**
     * Create a predefined setting and bind its first four bindings
     * @param name The name of the setting
     * @param input The source that sets this setting
     * @param settingCoordinates The coordinates of the setting
     * @param enableBits One value for each of the four bindings
     * @param trackerType The tracker type of the setting
     * @return The new setting
     */
    private static IoGroup createSetting(String name, InputSource input, double[] settingCoordinates, int[] enableBits, TrackerType trackerType) {

        IoGroup setting = new IoGroup(input, trackerType);
        setting. setName(name);
        setting.coordinates = settingCoordinates;
        // Bind the first four bindings to the input source
        for (int q = 0; q < 4; q++) ((IoBinding) setting.bindings.get(q)).setInput(input, enableBits[q]);
        return setting;
    }
}
