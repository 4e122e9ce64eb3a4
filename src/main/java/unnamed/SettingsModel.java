/*
 * Stores and restores lists of trackers, named poses, reference frames, transmitters, IO groups
 * and conveyors as flat keyed values in a DataModel it wraps. It also forwards its typed getters
 * and setters, except the Pose pair, to that model. Each saveItems overload flattens a list into
 * keys built as key + "_" + index + a field suffix, plus a count or parallel arrays. loadItems
 * dispatches on ComponentType to private loaders that read those same keys and fall back to a
 * typed empty array when nothing is stored. Poses pass through savePoses and loadPoses as six
 * doubles in mm and degrees. The version read at construction decides whether frames and
 * transmitters get their calibration poses back.
 */
package unnamed;

import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.Device;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.api.domain.value.simple.Torque;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.api.domain.variable.Variable;

import java.util.Arrays;
import java.util.Set;
import java.util.Vector;

public class SettingsModel implements DataModel
{
    /**
     * Every read and write ends in this model; this class keeps no item data of its own.
     */
    private final DataModel delegate;
    /**
     * Used only by loadPoses, to get the PoseFactory that rebuilds poses from stored doubles.
     */
    private final ValueFactoryProvider valueFactoryProvider;
    /**
     * Set once in the constructor and read only by loadNamedPoses.
     */
    private int version;

    /**
     * Construction itself writes VERSION_NUMBER into the delegate, so wrapping a model changes its
     * stored keys even if nothing else is saved.
     */
    public SettingsModel(DataModel p_delegate, ValueFactoryProvider p_provider)
    {
        this.delegate = p_delegate;
        this.valueFactoryProvider = p_provider;
        // The stored version is read before it is overwritten, so loadNamedPoses can tell whether data
        // written by version 1 still carries calibration poses.
        this.version = get("VERSION_NUMBER", 1);
        // Every model is stamped as version 1 at construction, so the check in loadNamedPoses sees 1
        // for any data this class has itself written.
        this.set("VERSION_NUMBER", 1);
    }
    
    /**
     * Picks the loader and a zero-length array of the concrete item class. That array is both the
     * value returned when nothing is stored and, for named poses, the signal of which subclass to
     * build. Any other ComponentType yields null, so callers must handle a null result.
     */
    public final ProgramItem[] loadItems(String key, ComponentType p_type)
    {
        switch (p_type) {
        case TRANSMITTER: return this.loadNamedPoses(key, new TransmitterPoseFeature[0]);
        
        case REFERENCE_FRAME: return this.loadNamedPoses(key, new ReferenceFrame[0]);
        
        case CALIBRATION: return this.loadNamedPoses(key, new NamedPose[0]);
        
        case TRACKER: return this.loadTrackers(key, new TrackerConfig[0]);
        
        case JOYSTICK: return this.loadIoGroups(key, new IoGroup[0]);
        
        case CONVEYOR: return this.loadConveyors(key, new Conveyor[0]);
        
        default: return null;
        }
    }

    /**
     * Writes key_count, then for item i the keys key_i_ID, key_i_name and so on; for example, key
     * "trk" with two trackers gives trk_count=2, trk_0_name, trk_1_name. The label field goes
     * under the _hemisphere suffix, and trackerType is stored by its value field rather than by
     * ordinal.
     */
    public final void saveItems(String key, TrackerConfig[] p_trackers)
    {
        set(key + "_count", p_trackers.length);
        for (int i = 0; i < p_trackers.length; i++) {
            String itemKey = key + "_" + i;
            TrackerConfig tracker = p_trackers[i];
            this.set(itemKey + "_ID", tracker.getId());
            this.set(itemKey + "_name", tracker.name);
            this.set(itemKey + "_calibration", tracker.calibration);
            this.set(itemKey + "_trackerType", tracker.trackerType.value);
            this.set(itemKey + "_smoothing", tracker.smoothing);
            this.set(itemKey + "_ip", tracker.ip);
            this.set(itemKey + "_hemisphere", tracker.label);
        }
        // The parallel _names and _ids arrays repeat each name and hold the stamp, not the getId()
        // value stored per item; loadTrackers rebuilds from the count and the per-item keys.
        String[] names = new String[p_trackers.length];
        long[] stamps = new long[p_trackers.length];
        for (int i = 0; i < p_trackers.length; i++) {
            names[i] = p_trackers[i].name;
            stamps[i] = p_trackers[i].stamp;
        }
        set(key + "_names", names);
        set(key + "_ids", stamps);
    }
    
    /**
     * A stored count of zero and a missing count both return the caller's default array, so an
     * empty saved list reads back as that empty typed array.
     */
    private TrackerConfig[] loadTrackers(String key, TrackerConfig[] p_defaultValue)
    {
        int count;
        if ((count = delegate.get(key + "_count", 0)) == 0) {
            return p_defaultValue;
        }
        TrackerConfig[] trackers = new TrackerConfig[count];
        for (int i = 0; i < count; i++) {
            // Each entry starts from a fresh TrackerConfig, so any key missing for that index
            // falls back to that object's field values.
            trackers[i] = loadTracker(key + "_" + i, new TrackerConfig());
        }
        return trackers;
    }
    
    private TrackerConfig loadTracker(String key, TrackerConfig p_defaultValue)
    {
        // A missing ID key gives -1, which is passed into the new TrackerConfig.
        long id = this.get(key + "_ID", -1L);
        TrackerConfig tracker;
        (tracker = new TrackerConfig(id)).name = this.get(key + "_name", p_defaultValue.name);
        tracker.calibration = this.get(key + "_calibration", p_defaultValue.calibration);
        // The stored int is turned back with TrackerType.fromValue, matching the value field that
        // saveItems wrote.
        tracker.trackerType = TrackerType.fromValue(this.get(key + "_trackerType", p_defaultValue.trackerType.value));
        tracker.smoothing = this.get(key + "_smoothing", p_defaultValue.smoothing);
        tracker.ip = this.get(key + "_ip", p_defaultValue.ip);
        tracker.label = this.get(key + "_hemisphere", p_defaultValue.label);
        return tracker;
    }

    /**
     * Sorting reorders the caller's array in place before writing, so both the stored order and
     * the caller's order follow the elements' compareTo. Unlike trackers, _ids here holds getId(),
     * and there is no count key: the length of _names decides how many items load.
     */
    public final void saveItems(String key, NamedPose[] p_templates)
    {
        Arrays.sort(p_templates);
        long[] id = new long[p_templates.length];
        String[] names = new String[p_templates.length];
        double[] poses = new double[p_templates.length * 6];
        for (int i = 0; i < p_templates.length; i++) {
            double[] coordinates = p_templates[i].coordinates;
            names[i] = p_templates[i].name;
            id[i] = p_templates[i].getId();
            // Item i's six coordinates go to poses[i*6] through poses[i*6+5]; for example, the
            // third item fills indices 12 to 17. Each coordinates array must hold at least six
            // entries or arraycopy throws.
            System.arraycopy(coordinates, 0, poses, i * 6, 6);
        }
        set(key + "_names", names);
        set(key + "_poses", poses);
        set(key + "_ids", id);
    }

    /**
     * Same layout as for calibrations, plus three calibration poses per frame stored as one flat
     * pose array.
     */
    public final void saveItems(String key, ReferenceFrame[] p_frames)
    {
        Arrays.sort(p_frames);
        long[] id = new long[p_frames.length];
        String[] names = new String[p_frames.length];
        double[] poses = new double[p_frames.length * 6];
        // Holds three calibration poses per frame: frame i fills points[i*3] to points[i*3+2], so
        // frame 1 uses slots 3, 4 and 5, which savePoses then flattens to doubles 18 through 35.
        Pose[] points = new Pose[p_frames.length * 3];
        for (int i = 0; i < p_frames.length; i++) {
            double[] coordinates = p_frames[i].coordinates;
            names[i] = p_frames[i].name;
            id[i] = p_frames[i].getId();
            System.arraycopy(coordinates, 0, poses, i * 6, 6);
            // Each frame's poses array must hold at least three entries for this copy.
            System.arraycopy(p_frames[i].poses, 0, points, i * 3, 3);
        }
        this.set(key + "_names", names);
        this.set(key + "_poses", poses);
        this.set(key + "_ids", id);
        // Null entries among a frame's poses are written as six zeros by savePoses.
        this.savePoses(key + "_calibration_poses", points);
    }

    /**
     * Loads only when _poses, _names and _ids are all present; if any one is missing, the caller's
     * default is returned. Reads go straight to the delegate because this class's array getters
     * call clone() on the result, which could not hand a null default back.
     */
    private NamedPose[] loadNamedPoses(String key, NamedPose[] p_defaultValue)
    {
        double[] poses = delegate.get(key + "_poses", (double[]) null);
        if (poses == null) {
            return p_defaultValue;
        }
        String[] names = delegate.get(key + "_names", (String[]) null);
        if (names == null) {
            return p_defaultValue;
        }
        long[] ids = delegate.get(key + "_ids", (long[]) null);
        if (ids == null) {
            return p_defaultValue;
        }
        ComponentType type = ComponentType.CALIBRATION;
        // The runtime class of the empty default array chooses both the element type built and the
        // array type returned, so the caller can cast the result to TransmitterPoseFeature[] or
        // ReferenceFrame[].
        NamedPose[] result = new NamedPose[names.length];
        if (p_defaultValue instanceof TransmitterPoseFeature[]) {
            type = ComponentType.TRANSMITTER;
            result = new TransmitterPoseFeature[names.length];
        }
        else if (p_defaultValue instanceof ReferenceFrame[]) {
            type = ComponentType.REFERENCE_FRAME;
            result = new ReferenceFrame[names.length];
        }
        // The names array sets the item count; ids and poses use the same index i, so they must
        // hold at least names.length and 6 * names.length entries.
        for (int i = 0; i < names.length; i++) {
            result[i] = createNamedPose(type, ids[i]);
            // Checked only when assertions are enabled.
            assert result[i] != null;
            result[i].name = names[i];
            System.arraycopy(poses, i * 6, result[i].coordinates, 0, 6);
        }
        Pose[] calibration_poses;
        // Only reference frames and transmitters take calibration poses, and only when the version
        // read at construction is 1. A missing _calibration_poses key leaves each item's poses as
        // its constructor made them.
        if (version == 1 && (type == ComponentType.REFERENCE_FRAME || type == ComponentType.TRANSMITTER)) {
            calibration_poses = loadPoses(key + "_calibration_poses", null);
            if (calibration_poses != null) {
                for (int i = 0; i < names.length; i++) {
                    // Item i takes calibration poses i*3 to i*3+2, the layout that saveItems for
                    // frames writes.
                    System.arraycopy(calibration_poses, i * 3, ((ReferenceFrame)result[i]).poses, 0, 3);
                }
            }
        }
        return result;
    }
    
    /**
     * Maps the three pose-bearing types to their classes and returns null for the others;
     * loadNamedPoses only ever passes these three.
     */
    private static NamedPose createNamedPose(ComponentType p_type, long p_id)
    {
        switch (p_type) {
        case TRANSMITTER: return new TransmitterPoseFeature(p_id);
        case REFERENCE_FRAME: return new ReferenceFrame(p_id);
        case CALIBRATION: return new NamedPose(p_id);
        default: return null;
        }
    }

    /**
     * Uses the same count, per-item and names/ids layout as for trackers, with each group also
     * storing its own button list.
     */
    public final void saveItems(String key, IoGroup[] p_ioGroups)
    {
        set(key + "_count", p_ioGroups.length);
        // Each group's keys go under key_j, so with key "io" the first group writes io_0_name,
        // io_0_button_count, io_0_button_2_trigger and so on.
        for (int j = 0; j < p_ioGroups.length; j++) {
            saveIoGroup(key + "_" + j, p_ioGroups[j]);
        }
        // As with trackers, _ids holds stamps, while the per-group _ID key holds getId().
        String[] names = new String[p_ioGroups.length];
        long[] stamps = new long[p_ioGroups.length];
        for (int j = 0; j < p_ioGroups.length; j++) {
            names[j] = p_ioGroups[j].name;
            stamps[j] = p_ioGroups[j].stamp;
        }
        set(key + "_names", names);
        set(key + "_ids", stamps);
    }
    
    /**
     * Uses the same count-based fallback as loadTrackers; each group is built from a fresh
     * IoGroup, whose bindings supply the per-button defaults.
     */
    private IoGroup[] loadIoGroups(String key, IoGroup[] p_defaultValue)
    {
        int count;
        if ((count = delegate.get(key + "_count", 0)) == 0) {
            return p_defaultValue;
        }
        IoGroup[] buttons = new IoGroup[count];
        for (int i = 0; i < count; i++) {
            buttons[i] = loadIoGroup(key + "_" + i, new IoGroup());
        }
        return buttons;
    }

    /**
     * Stores coordinates under _calibration and trackerType by its value under _type. Key names
     * differ from field names: function goes to _action, action to _mimic_function, bitIndex to
     * _robot_input, index to _server_input and exponent to _robot_output. Enums are stored by
     * ordinal, so reordering InputSource, IoFunction or MimicAction constants changes what saved
     * data means.
     */
    private void saveIoGroup(String key, IoGroup buttonMapping)
    {
        set(key + "_ID", buttonMapping.getId());
        set(key + "_name", buttonMapping.name);
        set(key + "_calibration", buttonMapping.coordinates);
        set(key + "_type", buttonMapping.trackerType.value);
        // bindings.size() sets both the stored button count and the loop bound.
        Vector bindings = buttonMapping.bindings;
        set(key + "_button_count", bindings.size());
        for (int i = 0; i < bindings.size(); i++) {
            String itemKey = key + "_button_" + i;
            IoBinding binding = buttonMapping.binding(i);
            set(itemKey + "_trigger", binding.inputSource.ordinal());
            set(itemKey + "_action", binding.function.ordinal());
            set(itemKey + "_mimic_function", binding.action.ordinal());
            set(itemKey + "_robot_input", binding.bitIndex);
            set(itemKey + "_server_input", binding.index);
            set(itemKey + "_robot_output", binding.exponent);
        }
    }

    /**
     * Rebuilds a group from the keys saveIoGroup writes. Each stored ordinal indexes the enum's
     * values() array, so a value out of range throws ArrayIndexOutOfBoundsException.
     */
    private IoGroup loadIoGroup(String key, IoGroup p_defaultValue)
    {
        long id = this.get(key + "_ID", -1L);
        IoGroup buttonMapping;
        (buttonMapping = new IoGroup(id)).name = this.get(key + "_name", p_defaultValue.name);
        buttonMapping.coordinates = this.get(key + "_calibration", p_defaultValue.coordinates);
        buttonMapping.trackerType = TrackerType.fromValue(this.get(key + "_type", p_defaultValue.trackerType.value));
        int count = this.get(key + "_button_count", 0);
        for (int i = 0; i < count; i++) {
            String itemKey = key + "_button_" + i;
            // The default group's binding at the same index supplies every fallback, so it must
            // have a binding for each stored index.
            IoBinding binding = p_defaultValue.binding(i);
            InputSource trigger = InputSource.values()[this.get(itemKey + "_trigger", binding.inputSource.ordinal())];
            IoFunction action = IoFunction.values()[this.get(itemKey + "_action", binding.function.ordinal())];
            MimicAction actionMimic = MimicAction.values()[this.get(itemKey + "_mimic_function", binding.action.ordinal())];
            int robotInput = this.get(itemKey + "_robot_input", binding.bitIndex);
            int serverInput = this.get(itemKey + "_server_input", binding.index);
            int robotOutput = this.get(itemKey + "_robot_output", binding.exponent);
            IoBinding updatedBinding = null;
            // Only ROBOT_OUTPUT uses robotOutput, and only MIMIC_FUNCTION uses the mimic action;
            // for any other function value updatedBinding stays null, and that null is placed in
            // the slot.
            switch (action) {
            case ROBOT_OUTPUT: updatedBinding = new IoBinding(trigger, robotInput, serverInput, action, robotOutput); break;
            
            case MIMIC_FUNCTION: updatedBinding = new IoBinding(trigger, robotInput, serverInput, action, actionMimic); break;
            }
            // Vector.set replaces an existing element and throws if i is not below the vector's
            // size, so the new group's bindings must already hold count entries.
            buttonMapping.bindings.set(i, updatedBinding);
        }
        return buttonMapping;
    }
    
    /**
     * Sorts the caller's array in place, then writes key_count and per-item keys. Encoder type,
     * decoder mode and conveyor type are stored through getters. Start and end poses are written
     * as one 12-double array under _poses: the start pose at indices 0 to 5 and the end pose at 6
     * to 11.
     */
    public final void saveItems(final String key, final Conveyor[] conveyors)
    {
        Arrays.sort(conveyors);
        this.set(key + "_count", conveyors.length);
        for (int i = 0; i < conveyors.length; i++) {
            final String itemKey = key + "_" + i;
            final Conveyor conveyor = conveyors[i];
            this.set(itemKey + "_ID", conveyor.getId());
            this.set(itemKey + "_name", conveyor.name);
            this.set(itemKey + "_encoder_type", conveyor.getEncoderType());
            this.set(itemKey + "_decoder_type", conveyor.getDecoderMode());
            this.set(itemKey + "_encoder_pin_A", conveyor.inputPinA);
            this.set(itemKey + "_encoder_pin_B", conveyor.inputPinB);
            this.set(itemKey + "_conveyor_type", conveyor.getConveyorType());
            this.set(itemKey + "_ticks_per_meter", conveyor.ticksPerMeter);
            this.set(itemKey + "_reverse_direction", conveyor.reverseDirection);
            // A null start or end pose is written as six zeros, so it loads back as a zero pose
            // instead of null.
            final Pose[] poses = { conveyor.startPose, conveyor.endPose };
            this.savePoses(itemKey + "_poses", poses);
        }
        final String[] names = new String[conveyors.length];
        final long[] stamps = new long[conveyors.length];
        for (int j = 0; j < conveyors.length; j++) {
            names[j] = conveyors[j].name;
            stamps[j] = conveyors[j].stamp;
        }
        this.set(key + "_names", names);
        this.set(key + "_ids", stamps);
    }
    
    /**
     * Uses the same count-based fallback as loadTrackers, with each entry built from a fresh
     * Conveyor.
     */
    private Conveyor[] loadConveyors(final String key, final Conveyor[] p_defaultValue) {
        final int count;
        if ((count = this.delegate.get(key + "_count", 0)) == 0) {
            return p_defaultValue;
        }
        final Conveyor[] conveyors = new Conveyor[count];
        for (int i = 0; i < count; i++) {
            conveyors[i] = this.loadConveyor(key + "_" + i, new Conveyor());
        }
        return conveyors;
    }
    
    /**
     * Loading reads the same keys saveItems writes for conveyors, field for field.
     */
    private Conveyor loadConveyor(final String key, final Conveyor p_defaultValue) {
        // A missing ID key gives -1 for the new Conveyor.
        final long id = this.get(key + "_ID", -1L);
        Conveyor conveyor;
        (conveyor = new Conveyor(id)).name = this.get(key + "_name", p_defaultValue.name);
        // These three fields go through setters, matching the getters used on save.
        conveyor.setEncoderType(this.get(key + "_encoder_type", p_defaultValue.getEncoderType()));
        conveyor.setDecoderMode(this.get(key + "_decoder_type", p_defaultValue.getDecoderMode()));
        conveyor.inputPinA = this.get(key + "_encoder_pin_A", p_defaultValue.inputPinA);
        conveyor.inputPinB = this.get(key + "_encoder_pin_B", p_defaultValue.inputPinB);
        conveyor.setConveyorType(this.get(key + "_conveyor_type", p_defaultValue.getConveyorType()));
        conveyor.ticksPerMeter = this.get(key + "_ticks_per_meter", p_defaultValue.ticksPerMeter);
        conveyor.reverseDirection = this.get(key + "_reverse_direction", p_defaultValue.reverseDirection);
        // This two-null array is returned only when the _poses key is absent, leaving both poses
        // null.
        final Pose[] poses = { null, null };
        final Pose[] loadedPoses = this.loadPoses(key + "_poses", poses);
        conveyor.startPose = loadedPoses[0];
        conveyor.endPose = loadedPoses[1];
        return conveyor;
    }
    
    // Poses are stored flattened, six values (mm / deg) per pose; missing poses are stored as zeros.
    private void savePoses(final String key, final Pose[] poses) {
        // Stores six doubles per pose, three position values in mm and then three rotation values
        // in degrees, in the units passed to toArray.
        final double[] values = new double[poses.length * 6];
        for (int i = 0; i < poses.length; i++) {
            final double[] array;
            if (poses[i] != null) {
                array = poses[i].toArray(Length.Unit.MM, Angle.Unit.DEG);
            }
            else {
                array = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };
            }
            System.arraycopy(array, 0, values, i * 6, 6);
        }
        // Writes to the delegate directly with the flat array; loadPoses reads the same key the
        // same way.
        this.delegate.set(key, values);
    }
    
    private Pose[] loadPoses(final String key, final Pose[] p_defaultValue) {
        // A missing key returns the caller's default, which may be null, as loadNamedPoses passes.
        final double[] values = this.delegate.get(key, (double[])null);
        if (values == null) {
            return p_defaultValue;
        }
        // A length that is not a multiple of six fails only with assertions enabled; otherwise
        // integer division drops the trailing values, so 13 values give two poses.
        assert values.length % 6 == 0;
        final int count = values.length / 6;
        final PoseFactory factory = this.valueFactoryProvider.getPoseFactory();
        final Pose[] result = new Pose[count];
        for (int i = 0; i < count; i++) {
            final int start = i * 6;
            // Values are read back in the same mm and degree units that savePoses wrote, so a
            // round trip keeps the numbers unchanged.
            result[i] = factory.createPose(values[start], values[start + 1], values[start + 2], values[start + 3], values[start + 4], values[start + 5], Length.Unit.MM, Angle.Unit.DEG);
        }
        return result;
    }
    
    /**
     * The scalar and value-object accessors from here on pass the key and value unchanged to the
     * delegate.
     */
    public void set(final String key, final boolean value) {
        this.delegate.set(key, value);
    }
    
    public boolean get(final String key, final boolean defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final int value) {
        this.delegate.set(key, value);
    }
    
    public int get(final String key, final int defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final long value) {
        this.delegate.set(key, value);
    }
    
    public long get(final String key, final long defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final float value) {
        this.delegate.set(key, value);
    }
    
    public float get(final String key, final float defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final double value) {
        this.delegate.set(key, value);
    }
    
    public double get(final String key, final double defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final String value) {
        this.delegate.set(key, value);
    }
    
    public String get(final String key, final String defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final JointPositions value) {
        this.delegate.set(key, value);
    }
    
    public JointPositions get(final String key, final JointPositions defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Variable value) {
        this.delegate.set(key, value);
    }
    
    public Variable get(final String key, final Variable defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Acceleration value) {
        this.delegate.set(key, value);
    }
    
    public Acceleration get(final String key, final Acceleration defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Angle value) {
        this.delegate.set(key, value);
    }
    
    public Angle get(final String key, final Angle defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final AngularAcceleration value) {
        this.delegate.set(key, value);
    }
    
    public AngularAcceleration get(final String key, final AngularAcceleration defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final AngularSpeed value) {
        this.delegate.set(key, value);
    }
    
    public AngularSpeed get(final String key, final AngularSpeed defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Current value) {
        this.delegate.set(key, value);
    }
    
    public Current get(final String key, final Current defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Force value) {
        this.delegate.set(key, value);
    }
    
    public Force get(final String key, final Force defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Length value) {
        this.delegate.set(key, value);
    }
    
    public Length get(final String key, final Length defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Pose value) {
        throw new RuntimeException("THIS DOES NOT WORK");
    }
    
    public Pose get(final String key, final Pose defaultValue) {
        throw new RuntimeException("THIS DOES NOT WORK");
    }
    
    public void set(final String key, final Position value) {
        this.delegate.set(key, value);
    }
    
    public Position get(final String key, final Position defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Pressure value) {
        this.delegate.set(key, value);
    }
    
    public Pressure get(final String key, final Pressure defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Rotation value) {
        this.delegate.set(key, value);
    }
    
    public Rotation get(final String key, final Rotation defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Speed value) {
        this.delegate.set(key, value);
    }
    
    public Speed get(final String key, final Speed defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Time value) {
        this.delegate.set(key, value);
    }
    
    public Time get(final String key, final Time defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Torque value) {
        this.delegate.set(key, value);
    }
    
    public Torque get(final String key, final Torque defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final Voltage value) {
        this.delegate.set(key, value);
    }
    
    public Voltage get(final String key, final Voltage defaultValue) {
        return this.delegate.get(key, defaultValue);
    }
    
    public void set(final String key, final boolean[] value) {
        this.delegate.set(key, value);
    }
    
    public boolean[] get(final String key, final boolean[] defaultValue) {
        // clone() gives the caller its own array, so a caller must pass a non-null default unless
        // the key is known to exist; the array getters below follow the same pattern.
        return this.delegate.get(key, defaultValue).clone();
    }
    
    public void set(final String key, final int[] value) {
        this.delegate.set(key, value);
    }
    
    public int[] get(final String key, final int[] defaultValue) {
        return this.delegate.get(key, defaultValue).clone();
    }
    
    public void set(final String key, final long[] value) {
        this.delegate.set(key, value);
    }
    
    public long[] get(final String key, final long[] defaultValue) {
        return this.delegate.get(key, defaultValue).clone();
    }
    
    public void set(final String key, final float[] value) {
        this.delegate.set(key, value);
    }
    
    public float[] get(final String key, final float[] defaultValue) {
        return this.delegate.get(key, defaultValue).clone();
    }
    
    public void set(final String key, final double[] value) {
        this.delegate.set(key, value);
    }
    
    public double[] get(final String key, final double[] defaultValue) {
        return this.delegate.get(key, defaultValue).clone();
    }
    
    public void set(final String key, final String[] value) {
        this.delegate.set(key, value);
    }
    
    public String[] get(final String key, final String[] defaultValue) {
        return this.delegate.get(key, defaultValue).clone();
    }
    
    public void set(final String key, final TCP tcp) {
        this.delegate.set(key, tcp);
    }
    
    public TCP get(final String key, final TCP defaultVal) {
        return this.delegate.get(key, defaultVal);
    }
    
    public void set(final String key, final Feature feature) {
        this.delegate.set(key, feature);
    }
    
    public Feature get(final String key, final Feature defaultVal) {
        return this.delegate.get(key, defaultVal);
    }
    
    public void set(final String key, final Device device) {
        this.delegate.set(key, device);
    }
    
    /**
     * The Device lookup also takes the expected class, which is passed through unchanged.
     */
    public Device get(final String key, final Device defaultVal, final Class cls) {
        return this.delegate.get(key, defaultVal, cls);
    }
    
    /**
     * Keys, presence and removal all answer for the delegate, so keys written by saveItems appear
     * here under their composed names, such as trk_0_name.
     */
    public Set getKeys() {
        return this.delegate.getKeys();
    }
    
    public boolean isSet(final String key) {
        return this.delegate.isSet(key);
    }
    
    public boolean remove(final String key) {
        return this.delegate.remove(key);
    }
}
