/*
 * Two tests on the static DeviceRegistry over an in-memory MapDataModel. The first lets a
 * SortedItemList seed and save the default devices, then registers a fresh SettingsModel on the
 * same data and compares the reloaded lists field by field; the second checks how choosing
 * trackers and joysticks interact. Each test starts by registering so the registry reads from that
 * test's own data model.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.urcap.api.domain.data.DataModel;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

import stubs.host.MapDataModel;

/** The installation's device lists: defaults saved through the settings model and loaded back. */
public class DeviceRegistryTest {
    @Test
    public void defaultDevicesAreSavedAndLoadBackEqualSortedAndTheIrTrackerIsChosen() {
        DataModel data = new MapDataModel();
        DeviceRegistry.register(new SettingsModel(data, null));
        // A new list merges the default joysticks and trackers into the registry and saves them.
        SortedItemList list = new SortedItemList();
        list.setting = DeviceRegistry.tracker;
        list.refresh();
        // Names come back in alphabetical order, not the order the defaults were added.
        assertEquals("EM Tracker", list.getItem(0).getName());
        assertEquals("FT Tracker", list.getItem(1).getName());
        assertEquals("IR Tracker", list.getItem(2).getName());
        // A positive sync time shows the refresh recorded when it saved.
        assertTrue(list.syncState.syncTime > 0L);
        ArrayList<TrackerConfig> trackers = new ArrayList<TrackerConfig>(DeviceRegistry.tracker.entries);
        ArrayList<IoGroup> joysticks = new ArrayList<IoGroup>(DeviceRegistry.joystick.entries);
        // Sorted copies, since the reloaded entries are expected in sorted order; this needs
        // TrackerConfig and IoGroup to be Comparable.
        Collections.sort(trackers);
        Collections.sort(joysticks);

        // A new SettingsModel on the same data reloads what the refresh saved.
        DeviceRegistry.register(new SettingsModel(data, null));
        assertEquals(trackers, DeviceRegistry.tracker.entries);
        assertEquals(joysticks, DeviceRegistry.joystick.entries);
        // Stored fields are compared directly, beyond whatever the elements' equals checks.
        for (int i = 0; i < trackers.size(); i++) {
            TrackerConfig loaded = (TrackerConfig) DeviceRegistry.tracker.entries.get(i);
            assertEquals(trackers.get(i).ip, loaded.ip);
            assertEquals(trackers.get(i).trackerType, loaded.trackerType);
            assertEquals(trackers.get(i).label, loaded.label);
            assertEquals(trackers.get(i).smoothing, loaded.smoothing);
        }
        for (int i = 0; i < joysticks.size(); i++) {
            IoGroup loaded = (IoGroup) DeviceRegistry.joystick.entries.get(i);
            assertEquals(joysticks.get(i).trackerType, loaded.trackerType);
            assertEquals(joysticks.get(i).bindings, loaded.bindings);
            // A delta of 0.0: coordinates must round-trip exactly.
            assertArrayEquals(joysticks.get(i).coordinates, loaded.coordinates, 0.0);
        }
        // No tracker stored as chosen: the IR tracker is taken.
        assertEquals(TrackerType.OPEN_VR, DeviceRegistry.getTrackerType());
    }

    @Test
    public void theJoystickIsChosenPerTrackerTypeAndChoosingItAgainClearsIt() {
        DeviceRegistry.register(new SettingsModel(new MapDataModel(), null));
        TrackerConfig ir = new TrackerConfig();
        ir.trackerType = TrackerType.OPEN_VR;
        TrackerConfig ft = new TrackerConfig();
        ft.setName("FT");
        ft.trackerType = TrackerType.FORCE_TORQUE;
        DeviceRegistry.tracker.add(ir);
        DeviceRegistry.tracker.add(ft);
        DeviceRegistry.tracker.setSelectedId(ir.getId());
        // Joystick 5 is chosen while the IR tracker is the chosen one.
        DeviceRegistry.joystick.setSelectedId(5L);
        DeviceRegistry.tracker.setSelectedId(ft.getId());
        // After switching to the FT tracker no joystick is chosen, shown as -1.
        assertEquals(-1L, DeviceRegistry.joystick.getSelectedId());
        // Choosing the tracker again keeps it; choosing the joystick again clears it.
        DeviceRegistry.tracker.setSelectedId(ir.getId());
        DeviceRegistry.tracker.setSelectedId(ir.getId());
        assertEquals(ir, DeviceRegistry.tracker.load());
        // Back on the IR tracker, its joystick 5 returns, so the joystick choice is kept per
        // tracker type.
        assertEquals(5L, DeviceRegistry.joystick.getSelectedId());
        DeviceRegistry.joystick.setSelectedId(5L);
        assertEquals(-1L, DeviceRegistry.joystick.getSelectedId());
    }
}
