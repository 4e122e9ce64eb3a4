/*
 * A joystick-type program item holding a six-value pose, a tracker type, an input source and a
 * list of IoBinding entries. Each constructor sets the input source, then fills the list with four
 * bindings for the first four joystick buttons, mapped to move, record, forward and backward.
 * getAction returns the active action of the first binding in list order, while applyOutputs runs
 * every binding over the output word in turn. copyGroup gives each copy its own coordinate array
 * and fresh binding copies.
 */
package unnamed;

import java.util.Iterator;
import java.util.Vector;

public final class IoGroup extends ProgramItem {
    public double coordinates[] = { 0, 0, 0, 0, 0, 0 };
    /**
     * Raw Vector of IoBinding; its order decides which action getAction returns first.
     */
    public Vector bindings;
    public TrackerType trackerType;

    private InputSource inputSource;

    public IoGroup() {
        super(ComponentType.JOYSTICK);
        bindings = new Vector();

        // The tracker type is set before initEntries so the bindings take the derived input
        // source.
        setTrackerType(TrackerType.POSE_TRACKER);
        initEntries();
    }

    public IoGroup(final TrackerType trackerType) {
        super(ComponentType.JOYSTICK);
        bindings = new Vector();

        setTrackerType(trackerType);
        initEntries();
    }

    public IoGroup(final InputSource inputSource, final TrackerType trackerType) {
        super(ComponentType.JOYSTICK);
        bindings = new Vector();

        this.inputSource = inputSource;
        this.trackerType = trackerType;
        // Here the source is taken as given instead of being derived from the tracker type.
        initEntries();

    }

    public IoGroup(final long id) {
        super(id, ComponentType.JOYSTICK);
        bindings = new Vector();
        setTrackerType(TrackerType.POSE_TRACKER);

        initEntries();
    }

    public final InputSource getSource() {
        return inputSource;
    }

    public final void setSource(final InputSource inputSource) {
        this.inputSource = inputSource;
    }

    // OpenVR trackers are read from the server, all others from robot inputs
    private void setTrackerType(final TrackerType trackerType) {
        this.trackerType = trackerType;
        switch (this.trackerType) {
        case OPEN_VR:
            inputSource = InputSource.SERVER_INPUT;
            break;
        default:
            inputSource = InputSource.ROBOT_INPUT;
            break;
        }
    }

    /**
     * Clearing first keeps repeated calls at four entries; DialogText.getJoystickButtons must
     * return at least four buttons.
     */
    private void initEntries() {
        bindings.clear();
        final JoystickButton[] joystickButtons = DialogText.getJoystickButtons();
        bindings.add(

        new IoBinding(inputSource, joystickButtons[0], IoFunction.MIMIC_FUNCTION, MimicAction.MOVE));

        bindings.add(new IoBinding(inputSource, joystickButtons[1], IoFunction.MIMIC_FUNCTION, MimicAction.RECORD));

        bindings.add(new IoBinding(inputSource, joystickButtons[2], IoFunction.MIMIC_FUNCTION, MimicAction.FWD));

        bindings.add(new IoBinding(inputSource, joystickButtons[3], IoFunction.MIMIC_FUNCTION, MimicAction.BWD));

    }

    public final IoGroup copy() {
        return (IoGroup) copyGroup(false);
    }

    /**
     * The flag is passed to ProgramItem.copy; a null from there is returned as is.
     */
    private IoGroup copyGroup(final boolean deep) {
        final IoGroup group = (IoGroup) super.copy(deep);
        if (group == null) {
            return null;
        }

        // A fresh array, so edits to the copy's pose leave this group's unchanged.
        group.coordinates = (double[]) coordinates.clone();

        group.bindings = new Vector();
        for (final Iterator i = bindings.iterator(); i.hasNext();) {
            final IoBinding b = (IoBinding) i.next();
            group.bindings.add(b.copy());
        }

        group.trackerType = trackerType;
        return group;
    }

    public final IoBinding binding(final int node) {
        return (IoBinding) bindings.get(node);
    }

    /**
     * The first active binding wins: if the move and record buttons are both active, MOVE is
     * returned.
     */
    public final MimicAction getAction(final long data, final byte[] trackerButtons) {
        MimicAction action;
        for (final Iterator i = bindings.iterator(); i.hasNext();) {
            final IoBinding b = (IoBinding) i.next();
            if ((action = b.resolveAction(data, trackerButtons)) != MimicAction.NONE) {
                return action;
            }
        }
        return MimicAction.NONE;
    }

    /**
     * Each binding sees the word left by the ones before it, so for a shared bit the last binding
     * in the list decides.
     */
    public final long applyOutputs(final long outputData, final long inputData, final byte[] trackerButtons) {
        long merged = outputData;
        for (final Iterator i = bindings.iterator(); i.hasNext();) {
            merged = ((IoBinding) i.next()).applyOutput(merged, inputData, trackerButtons);
        }
        return merged;
    }

    /**
     * The first three values go from millimeters to meters and the last three from degrees to
     * radians; for example 1500 gives 1.5 and 90 gives π/2.
     */
    public final double[] toMetersAndRadians() {
        final double coords[] = new double[6];
        for (int i = 0; i < 3; i++) {
            coords[i] = coordinates[i] / 1000.0;
        }
        for (int i = 3; i < 6; i++) {
            coords[i] = (coordinates[i] / 180.0) * Math.PI;
        }
        return coords;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof IoGroup) {
            final IoGroup group = (IoGroup) o;
            return super.equals(group);
        }
        return false;
    }

    // overriden methods

    @Override
    public final ProgramItem copy(final boolean typeSuffix) {
        return copyGroup(typeSuffix);
    }

    @Override
    public final ProgramItem copyAsItem() {
        return copyGroup(false);
    }

    @Override
    public final Object clone() {
        return copyGroup(false);
    }

}
