package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.Screens.mouse;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

import stubs.host.Host;
import stubs.host.Keyboards;
import stubs.host.MapDataModel;
import stubs.tracker.TrackerDevice;

/** The installation's tracker setup and joystick tabs on the host's data model. */
public class TrackerAndJoystickTabsTest {
    /**
     * The model every SettingsModel of a test wraps; registering on it again is how a test reads
     * back what was persisted.
     */
    private MapDataModel data;

    @Before
    public void installation() {
        Host host = new Host(Locale.ENGLISH, 5);
        PluginUtils.viewProvider = host;
        PluginUtils.installationProvider = host;
        data = new MapDataModel();
        // Registering fills DeviceRegistry's tracker and joystick lists from the new, empty model,
        // so each test starts from the defaults.
        DeviceRegistry.register(new SettingsModel(data, null));
        // The default trackers name addresses on the tracker network; the pages probe the address
        // they show, so every tracker here is at this machine.
        for (Object tracker : DeviceRegistry.tracker.entries) {
            ((TrackerConfig) tracker).ip = "127.0.0.1";
        }
    }

    /** Lets the status checks the pages start on opening run against this test's trackers. */
    private static void settle() throws InterruptedException {
        // A fixed 300 ms wait, not a condition: a status check slower than that may still be
        // running when the test goes on.
        Thread.sleep(300L);
    }

    /** The tracker setup tab, built and opened as the installation screen does, its page's status check done. */
    private static TrackerSetupContribution openTab(TrackerSetupView setup) throws InterruptedException {
        TrackerSetupContribution tab = new TrackerSetupContribution(setup);
        // buildUI must come before openView, since opening starts the status check of the page the
        // view built.
        setup.buildUI(new JPanel(), tab);
        tab.openView();
        settle();
        return tab;
    }

    /**
     * Returns the first registered tracker of the type, or fails with an AssertionError naming the
     * type when none is registered.
     */
    private static TrackerConfig ofType(TrackerType type) {
        for (Object tracker : DeviceRegistry.tracker.entries) {
            if (((TrackerConfig) tracker).trackerType == type) {
                return (TrackerConfig) tracker;
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void aTrackerAddedShowsItsAddressOnItsTypesPageAndKeepsWhatThePageStores() throws Exception {
        TrackerConfig added = new TrackerConfig();
        added.setName("Bench IR");
        added.trackerType = TrackerType.OPEN_VR;
        added.ip = "127.0.0.1";
        added.smoothing = 4;
        DeviceRegistry.tracker.add(added);
        // Selecting it makes the tab open on the page for its type, OPEN_VR here.
        DeviceRegistry.tracker.setSelectedId(added.getId());

        TrackerSetupView setup = new TrackerSetupView();
        TrackerSetupContribution tab = openTab(setup);
        IrTrackerContribution page = (IrTrackerContribution) setup.getCustomView();
        assertEquals("127.0.0.1", page.configView.ipAddressField.getText());
        assertEquals(4, page.configView.smoothingSlider.getValue());

        // A new address typed on the field's keyboard, a new smoothing, then Yes on leaving.
        Keyboards.answer("127.0.0.2");
        // The press opens the field's keyboard, which returns the address queued just before.
        mouse(page.configView.ipAddressField, MouseEvent.MOUSE_PRESSED);
        assertEquals("127.0.0.2", page.configView.ipAddressField.getText());
        page.configView.smoothingSlider.setValue(6);
        // Hands the page's field and slider values to the tracker before closing the tab.
        page.saveToTracker();
        tab.closeView();

        // A new SettingsModel on the same data rebuilds the registry from what was stored, so the
        // tracker is found again by its id.
        DeviceRegistry.register(new SettingsModel(data, null));
        TrackerConfig stored = (TrackerConfig) DeviceRegistry.tracker.findById(added.getId());
        assertEquals("127.0.0.2", stored.ip);
        assertEquals(6, stored.smoothing);
        assertEquals(TrackerType.OPEN_VR, stored.trackerType);
        // load() returns the selected tracker, so the selection made before opening was stored
        // too.
        assertEquals(added.getId(), DeviceRegistry.tracker.load().getId());
        int index = DeviceRegistry.tracker.entries.indexOf(stored);
        // Stored keys carry the tracker's list index, e.g. "trackerList_3_ip" for the fourth
        // entry.
        assertEquals("127.0.0.2", data.get("trackerList_" + index + "_ip", ""));
    }

    @Test
    public void calibratingTheIrTrackerStoresThePoseItStreams() throws Exception {
        TrackerSetupView setup = new TrackerSetupView();
        openTab(setup);
        IrTrackerContribution page = (IrTrackerContribution) setup.getCustomView();
        JButton calibrate = page.configView.calibrateButton;
        try (TrackerDevice tracker = new TrackerDevice(2001, 2002)) {
            // At (0.5, 0.05, 0.25), a quarter turn about z.
            tracker.setPose(0.5, 0.05, 0.25, Math.sqrt(0.5), 0, 0, Math.sqrt(0.5));
            for (MouseListener listener : calibrate.getMouseListeners()) {
                if (listener instanceof CalibrateListener) {
                    try {
                        // The result dialog cannot show headless and throws HeadlessException; the
                        // calibration values were taken before it.
                        listener.mouseReleased(new MouseEvent(calibrate, MouseEvent.MOUSE_RELEASED, 0L, 0, 1, 1, 1, false));
                    } catch (HeadlessException resultDialog) {
                        // the listener's result message, after the values are taken
                    }
                }
            }
        }
        page.saveToTracker();

        DeviceRegistry.register(new SettingsModel(data, null));
        TrackerConfig stored = ofType(TrackerType.OPEN_VR);
        // The quaternion (w, z) = (√0.5, √0.5) is a turn of 2·acos(√0.5) = π/2 about z, so the
        // stored rotation vector is (0, 0, π/2) after the position.
        assertArrayEquals(new double[] { 0.5, 0.05, 0.25, 0, 0, Math.PI / 2 }, stored.calibration, 1e-9);
    }

    @Test
    public void choosingATrackerShowsItsTypesPageAndMakesItTheTrackerOfTheRuns() throws Exception {
        TrackerSetupView setup = new TrackerSetupView();
        TrackerSetupContribution tab = new TrackerSetupContribution(setup);
        setup.buildUI(new JPanel(), tab);
        // With no choice stored the IR tracker is the one chosen.
        assertTrue(setup.getCustomView() instanceof IrTrackerContribution);
        // The page for the default choice is checked before the tab opens; opening then runs its
        // status check.
        tab.openView();

        TrackerConfig em = ofType(TrackerType.POSE_TRACKER);
        // Choosing in the box switches the page and stores the tracker's id under
        // "trackerDefault".
        setup.trackerBox.setSelectedItem(em);
        EmTrackerContribution emPage = (EmTrackerContribution) setup.getCustomView();
        assertEquals(em.ip, emPage.view.ipAddressField.getText());
        assertEquals(Hemisphere.FRONT.toString(), emPage.view.getType());
        assertEquals(em.getId(), data.get("trackerDefault", -1L));

        TrackerConfig ft = ofType(TrackerType.FORCE_TORQUE);
        setup.trackerBox.setSelectedItem(ft);
        assertTrue(setup.getCustomView() instanceof FtTrackerContribution);
        assertEquals(ft.getId(), DeviceRegistry.tracker.load().getId());
        // Lets the FT page's status check finish before the next test registers its own trackers.
        settle();
    }

    /** The timer threads alive now. */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Thread names starting with "Timer-" are those java.util.Timer gives its threads when
            // no name is passed.
            if (thread.isAlive() && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void theTrackerPagesLeaveNoTimerThreadOnceClosedAndAMovedFtPositionAsksToSave() throws Exception {
        for (TrackerType type : new TrackerType[] { TrackerType.OPEN_VR, TrackerType.POSE_TRACKER, TrackerType.FORCE_TORQUE }) {
            DeviceRegistry.tracker.setSelectedId(ofType(type).getId());
            TrackerSetupView setup = new TrackerSetupView();
            TrackerSetupContribution tab = new TrackerSetupContribution(setup);
            setup.buildUI(new JPanel(), tab);
            // The snapshot before opening keeps timer threads already alive from earlier tests out
            // of the count.
            Set<Thread> before = timerThreads();
            // Three open and close cycles: a page that started a timer on each opening and left it
            // running would leave three.
            for (int i = 0; i < 3; i++) {
                tab.openView();
                settle();
                tab.closeView();
            }
            settle();
            Set<Thread> left = timerThreads();
            // What remains are timer threads started during the cycles and still alive after the
            // last wait.
            left.removeAll(before);
            assertEquals(type + " page", 0, left.size());
        }

        // On the FT page only the position moved: leaving asks whether to save (headless, that throws).
        TrackerSetupView setup = new TrackerSetupView();
        TrackerSetupContribution tab = openTab(setup);
        FtTrackerContribution page = (FtTrackerContribution) setup.getCustomView();
        // A clone, so the registry's own calibration is not changed; only x moves, by 50.
        double[] moved = ofType(TrackerType.FORCE_TORQUE).calibration.clone();
        moved[0] += 50.0;
        page.view.setPose(moved);
        try {
            // Headless, the save question throws HeadlessException; closeView returning normally
            // means no question was asked.
            tab.closeView();
            fail("leaving with a moved position must ask to save");
        } catch (HeadlessException saveQuestion) {
            // the save question
        }
    }

    @Test
    public void aJoystickConfigurationAddedCopiedAndRenamedKeepsTheButtonMappedOnIt() {
        ListPanel list = new ListPanel(new Dimension(200, 300), ComponentType.JOYSTICK,
                EnumSet.of(ToolbarAction.NEW, ToolbarAction.COPY, ToolbarAction.RENAME, ToolbarAction.DEFAULT));
        // Fills the list from the joystick registry before any toolbar button is pressed.
        list.list.refresh();

        Keyboards.answer("Bench_joystick");
        // NEW takes its name from the keyboard, adds the joystick to the registry and selects it
        // in the list.
        mouse(list.toolbar.button(ToolbarAction.NEW), MouseEvent.MOUSE_CLICKED);
        IoGroup added = (IoGroup) list.list.getSelectedValue();
        assertEquals("Bench_joystick", added.getName());
        assertSame(added, DeviceRegistry.joystick.findById(added.getId()));

        Keyboards.answer("Bench_copy");
        mouse(list.toolbar.button(ToolbarAction.COPY), MouseEvent.MOUSE_CLICKED);
        IoGroup copy = (IoGroup) list.list.getSelectedValue();
        assertEquals("Bench_copy", copy.getName());
        assertTrue(copy.getId() != added.getId());
        Keyboards.answer("Bench_renamed");
        mouse(list.toolbar.button(ToolbarAction.RENAME), MouseEvent.MOUSE_CLICKED);
        // Renaming changes the selected copy itself rather than replacing it with a new object.
        assertSame(copy, list.list.getSelectedValue());

        // The third button (FWD) of the copy set to robot output 5, as the tab's Save hands it on.
        copy.binding(2).setFunction(IoFunction.ROBOT_OUTPUT, 5);
        ToolRegistry.current.setSetting(copy);
        mouse(list.toolbar.button(ToolbarAction.DEFAULT), MouseEvent.MOUSE_CLICKED);

        DeviceRegistry.register(new SettingsModel(data, null));
        IoGroup storedCopy = (IoGroup) DeviceRegistry.joystick.findById(copy.getId());
        assertNotNull(storedCopy);
        // A different object proves the copy was read back from the data model, not taken from
        // memory.
        assertNotSame(copy, storedCopy);
        assertEquals("Bench_renamed", storedCopy.getName());
        assertEquals(IoFunction.ROBOT_OUTPUT, storedCopy.binding(2).function);
        // The output number 5 given to setFunction is read back through exponent.
        assertEquals(5, storedCopy.binding(2).exponent);
        IoGroup storedOriginal = (IoGroup) DeviceRegistry.joystick.findById(added.getId());
        // The original keeps its default mapping of the third button to FWD, so editing the copy
        // did not reach it.
        assertEquals(IoFunction.MIMIC_FUNCTION, storedOriginal.binding(2).function);
        assertEquals(MimicAction.FWD, storedOriginal.binding(2).action);
        // DEFAULT made the selected copy the chosen joystick.
        assertEquals(copy.getId(), DeviceRegistry.joystick.getSelectedId());
    }

    @Test
    public void aDefaultJoystickKeepsItsIdWhenTheDefaultsAreMergedInAgainAtTheNextStart() throws Exception {
        IoGroup chosen = (IoGroup) DeviceRegistry.joystick.entries.get(0);
        DeviceRegistry.joystick.setSelectedId(chosen.getId());
        // A new start of the plug-in merges the defaults into the stored list once more.
        Field merged = TrackerRegistry.class.getDeclaredField("initialized");
        merged.setAccessible(true);
        // Clears TrackerRegistry's static flag so the next register merges the defaults into the
        // stored list again, as at a new start.
        merged.set(null, Boolean.FALSE);
        DeviceRegistry.register(new SettingsModel(data, null));
        // The joystick chosen before the merge still comes back from load(), checked by its name.
        assertEquals(chosen.getName(), DeviceRegistry.joystick.load().getName());
    }
}
