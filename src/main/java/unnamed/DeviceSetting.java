/*
 * Manages one list of devices of a single ComponentType. The entries and a selected id are loaded
 * from a SettingsModel under listKey and selectedIdKey, while a program node's own choice lives in
 * a DataModel under dataModelKey. bind must run before any method that touches the settings model,
 * since model is null until then. add, remove and replace change entries, then rewrite the whole
 * list with a fresh timestamp through sortEntries. Joystick selections are kept per tracker type
 * rather than under selectedIdKey.
 */
package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class DeviceSetting
{
    public final ComponentType type;
    /**
     * Raw list of ProgramItem; add and replace keep it sorted by each item's compareTo.
     */
    public final ArrayList entries;
    public final String dataModelKey;
    private final String listKey;
    private final String selectedIdKey;
    private SettingsModel model;
    /**
     * -1 means nothing is selected; joystick lookups ignore this field and read the model instead.
     */
    private long selectedId;

    public DeviceSetting(final ComponentType type, final String key, final String listKey, final String selectedIdKey) {
        this.entries = new ArrayList();
        this.selectedId = -1L;
        this.type = type;
        this.dataModelKey = key;
        this.listKey = listKey;
        this.selectedIdKey = selectedIdKey;
    }

    public final void bind(final SettingsModel model) {
        this.model = model;
        // reload clears entries first, so binding again replaces the list rather than appending to
        // it.
        this.reload();
    }

    private void reload() {
        this.entries.clear();
        Collections.addAll(this.entries, this.model.loadItems(this.listKey, this.type));
        this.selectedId = this.model.get(this.selectedIdKey, -1L);
    }

    public final long getSelectedId() {
        // Trackers fall back to the entry named IR Tracker when nothing is selected, and its id is
        // saved so later calls skip the scan. The loop does not stop at a match, so with several
        // such entries the last one wins; with none, the id stays -1.
        if (this.type == ComponentType.TRACKER && this.selectedId == -1L) {
            for (final ProgramItem trackerItem : (ArrayList<ProgramItem>)this.entries) {
                if (trackerItem.getName().equals("IR Tracker")) {
                    this.selectedId = trackerItem.getId();
                    this.model.set(this.selectedIdKey, trackerItem.getId());
                }
            }
        }
        // Joysticks keep one selection per tracker type, under joystickDefault_ plus that type's
        // string form; any other tracker type reports -1.
        if (this.type == ComponentType.JOYSTICK) {
            final TrackerType trackerType = DeviceRegistry.getTrackerType();
            switch (trackerType) {
                case OPEN_VR: {
                    return this.model.get("joystickDefault_" + TrackerType.OPEN_VR, -1L);
                }
                case POSE_TRACKER: {
                    return this.model.get("joystickDefault_" + TrackerType.POSE_TRACKER, -1L);
                }
                case FORCE_TORQUE: {
                    return this.model.get("joystickDefault_" + TrackerType.FORCE_TORQUE, -1L);
                }
                default: {
                    return -1L;
                }
            }
        }
        else {
            return this.selectedId;
        }
    }

    /**
     * Example: if a conveyor with id 5 is selected, setSelectedId(5) stores -1, while a tracker
     * keeps 5. For joysticks the toggle compares against the per-type stored value. With a tracker
     * type outside the three cases only the field changes, and getSelectedId does not read that
     * field for joysticks.
     */
    public final void setSelectedId(final long n) {
        long selectedId = n;
        // Selecting the current entry again clears the selection, except for trackers
        if (this.getSelectedId() == n && this.type != ComponentType.TRACKER) {
            selectedId = -1L;
        }
        if (this.type == ComponentType.JOYSTICK) {
            switch (DeviceRegistry.getTrackerType()) {
                case OPEN_VR: {
                    this.model.set("joystickDefault_" + TrackerType.OPEN_VR, selectedId);
                    break;
                }
                case POSE_TRACKER: {
                    this.model.set("joystickDefault_" + TrackerType.POSE_TRACKER, selectedId);
                    break;
                }
                case FORCE_TORQUE: {
                    this.model.set("joystickDefault_" + TrackerType.FORCE_TORQUE, selectedId);
                    break;
                }
            }
            this.selectedId = selectedId;
        }
        else {
            this.selectedId = selectedId;
            this.model.set(this.selectedIdKey, selectedId);
        }
    }

    /**
     * Sorts a typed copy of entries and writes it to the model; entries itself is not reordered
     * here. Each toArray array must fit the class of every element, or toArray throws
     * ArrayStoreException. REFERENCE_FRAME and TRANSMITTER are both saved through the
     * ReferenceFrame[] overload.
     */
    public final void sortEntries() {
        final SettingsModel model = this.model;
        final String listKey = this.listKey;
        final ArrayList list = this.entries;
        final ProgramItem[] array;

        switch (this.type) {
            case JOYSTICK: {
                array = (ProgramItem[]) list.toArray(new IoGroup[0]);
                break;
            }
            case REFERENCE_FRAME: {
                array = (ProgramItem[]) list.toArray(new ReferenceFrame[0]);
                break;
            }
            case TRANSMITTER: {
                array = (ProgramItem[]) list.toArray(new TransmitterPoseFeature[0]);
                break;
            }
            case CONVEYOR: {
                array = (ProgramItem[]) list.toArray(new Conveyor[0]);
                break;
            }
            case CALIBRATION: {
                array = (ProgramItem[]) list.toArray(new NamedPose[0]);
                break;
            }
            case TRACKER: {
                array = (ProgramItem[]) list.toArray(new TrackerConfig[0]);
                break;
            }
            default: {
                array = null;
                break;
            }
        }
        Arrays.sort(array);
        model.set(listKey + "_timestamp", System.currentTimeMillis());
        switch (this.type) {
            case JOYSTICK: {
                model.saveItems(listKey, (IoGroup[]) array);
                break;
            }
            case REFERENCE_FRAME:
            case TRANSMITTER: {
                model.saveItems(listKey, (ReferenceFrame[]) array);
                break;
            }
            case CALIBRATION: {
                model.saveItems(listKey, (NamedPose[]) array);
                break;
            }
            case CONVEYOR: {
                model.saveItems(listKey, (Conveyor[]) array);
                break;
            }
            case TRACKER: {
                model.saveItems(listKey, (TrackerConfig[]) array);
                break;
            }
        }
    }

    /**
     * Resolves the settings-model selection to an entry; a negative id, or an id missing from
     * entries, gives null.
     */
    public final ProgramItem load() {
        final long selectedId = this.getSelectedId();
        if (selectedId < 0L) {
            return null;
        }
        for (final ProgramItem li : (ArrayList<ProgramItem>)this.entries) {
            if (li.getId() == selectedId) {
                return li;
            }
        }
        return null;
    }

    /**
     * Same lookup as load, but the id comes from the program node's DataModel under dataModelKey,
     * so it is independent of the settings selection.
     */
    public final ProgramItem read(final DataModel dataModel) {
        final long storedId = dataModel.get(this.dataModelKey, -1L);
        if (storedId < 0L) {
            return null;
        }
        for (final ProgramItem li : (ArrayList<ProgramItem>)this.entries) {
            if (li.getId() == storedId) {
                return li;
            }
        }
        return null;
    }

    public final boolean saveSelection(final DataModel dataModel, final ProgramAPIProvider programAPIProvider, final ProgramItem programItem) {
        // Only the id is stored, through ToolUtils.setWithUndo; the result is always true.
        ToolUtils.setWithUndo(programAPIProvider, dataModel, this.dataModelKey, Long.valueOf(programItem.getId()));
        return true;
    }

    /**
     * When the list was last written to the model; 0 if it never was.
     */
    public final long getTimestamp() {
        return this.model.get(this.listKey + "_timestamp", 0L);
    }

    public final ArrayList getNames() {
        final ArrayList list = new ArrayList();
        for (final ProgramItem programItem : (ArrayList<ProgramItem>)this.entries) {
            list.add(programItem.getName());
        }
        return list;
    }

    /**
     * Duplicates, judged by equals, are refused and nothing is written; the result says whether
     * the item was added.
     */
    public final boolean add(final ProgramItem newItem) {
        if (!this.entries.contains(newItem)) {
            this.entries.add(newItem);
            Collections.sort(this.entries);
            this.sortEntries();
            return true;
        }
        return false;
    }

    public final void remove(final ProgramItem programItem) {
        // Matching is by equals, and only the first match is removed. Returning right after the
        // removal keeps the for-each from going on over the changed list, which can throw
        // ConcurrentModificationException. If the removed item was the selection, the selection is
        // cleared; for trackers the next getSelectedId then falls back to IR Tracker again.
        for (final ProgramItem programItem2 : (ArrayList<ProgramItem>)this.entries) {
            if (programItem2.equals(programItem)) {
                this.entries.remove(programItem2);
                if (programItem2.getId() == this.getSelectedId()) {
                    this.setSelectedId(-1L);
                }
                this.sortEntries();
                return;
            }
        }
    }

    public final void replace(final ProgramItem newItem) {
        // Matches by id rather than equals; with no match, newItem is not added. The early return
        // has the same reason as in remove.
        for (final ProgramItem programItem : (ArrayList<ProgramItem>)this.entries) {
            if (programItem.getId() == newItem.getId()) {
                this.entries.remove(programItem);
                this.entries.add(newItem);
                Collections.sort(this.entries);
                this.sortEntries();
                return;
            }
        }
    }

    public final ProgramItem getEntry(final long n) {
        return this.findById(n);
    }

    public final ProgramItem findById(final long n) {
        for (final ProgramItem candidate : (ArrayList<ProgramItem>)this.entries) {
            if (candidate.getId() == n) {
                return candidate;
            }
        }
        return null;
    }
}
