package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.controller.RobotController;
import stubs.host.Host;
import stubs.host.MapDataModel;
import stubs.tracker.TrackerDevice;

/**
 * The TRACK and TUNE runs, each started on its node as the control thread starts it
 * once the licence is granted, against the robot controller's and the tracker's stand-ins: the
 * joystick's buttons are robot digital inputs 0 (MOVE), 1 (RECORD), 2 (FWD) and 3 (BWD).
 */
public class TrackAndTuneRunsTest {

	/** A quarter turn about z: the tracker's orientation throughout (qw, qx, qy, qz). */
	private static final double H = Math.sqrt(0.5);
	/**
	 * Bit i of the mask is the button on digital input i; press(0) releases them all.
	 */
	private static final int MOVE = 1, RECORD = 2, FWD = 4, BWD = 8;

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private String userHome;
	private Host host;
	private SettingsModel settings;
	private RobotController robot;
	private TrackerDevice device;
	private final TrackerManager tracker = new TrackerManager();
	private ProgramIoBinding binding;
	/**
	 * One run at a time; shutdownNow in tearDown interrupts a run still going.
	 */
	private final ExecutorService runs = Executors.newSingleThreadExecutor();

	@Before
	public void setUp() throws Exception {
		userHome = System.getProperty("user.home");
		// Set before ensureDirectories, so the recordings go to this test's own temporary folder;
		// restored in tearDown.
		System.setProperty("user.home", home.getRoot().getPath());
		MimicFiles.ensureDirectories();
		host = new Host(Locale.US, 5);
		PluginUtils.viewProvider = host;
		PluginUtils.installationProvider = host;
		settings = new SettingsModel(new MapDataModel(), null);
		PluginUtils.settingsModel = settings;
		DeviceRegistry.register(settings);
		settings.set("enable", true);
		MimicScriptContribution script = new MimicScriptContribution(null, settings);
		script.controlThread = new ControlThread("127.0.0.1", null);
		host.install(MimicScriptContribution.class, script);

		robot = new RobotController();
		// 2 keeps the runs going; the tests set 4 when the program stops, which ends them.
		robot.set("runtime_state", 2);
		// The script's handshake: the servo loop runs.
		robot.set("output_int_register_25", -3);
		// Where the TRACK run first holds the robot.
		robot.set("actual_TCP_pose", new double[] { 0.3, 0.1, 0.4, 0.0, 0.0, 0.0 });
		device = new TrackerDevice(2001, 2002);
		// x, y, z then qw, qx, qy, qz: a quarter turn about z.
		device.setPose(0.5, 0.0, 0.2, H, 0.0, 0.0, H);
		assertTrue(tracker.connect("127.0.0.1", TrackerType.OPEN_VR, 125));
		// The link counts as ready once enabled; the runs start once its first pose came.
		while (tracker.getPose()[0] != 0.5) {
			Thread.sleep(10);
		}
		binding = new ProgramIoBinding();
		assertTrue(binding.configure(true, 75.0));
	}

	@After
	public void tearDown() throws Exception {
		// The run is interrupted before the links it uses are closed.
		runs.shutdownNow();
		binding.release();
		tracker.disconnect();
		device.close();
		robot.close();
		// The TRACK node registered its record name; the other tests' lists start without it.
		MimicFiles.unregister("follow", Mode.TRACK);
		System.setProperty("user.home", userHome);
	}

	/** The host's calls: the view built, the node made and opened, then set to run as ControlThread does. */
	private ProgramNodeContribution open(SwingProgramNodeService service, MapDataModel model) {
		JPanel panel = new JPanel();
		new JPanel().add(panel);
		final ProgramNodeContribution node = host.createNode(service, service.createView(host), model, panel);
		node.openView();
		// The node's joystick: MOVE, RECORD, FWD, BWD on robot digital inputs 0 to 3.
		IoGroup joystick = ((ContributionBase) node).getIoGroup();
		// Bindings in order MOVE, RECORD, FWD, BWD onto inputs 0 to 3, matching the bit masks.
		for (int i = 0; i < joystick.bindings.size(); i++) {
			((IoBinding) joystick.bindings.get(i)).setInput(InputSource.ROBOT_INPUT, i);
		}
		((ContributionBase) node).setAutoMode(true);
		return node;
	}

	/** The robot's digital inputs, as the script reports them in output int register 24. */
	private void press(int buttons) {
		robot.set("output_int_register_24", buttons);
	}

	private Future<Boolean> start(Callable<Boolean> run) {
		return runs.submit(run);
	}

	/** Waits for the target handed to the robot (input float registers 24-29) to reach x, y, z (NaN: any). */
	private void awaitTarget(double x, double y, double z) throws InterruptedException {
		// Polled until all three match within 1e-6; the test timeout bounds the wait.
		while (!near(24, x) || !near(25, y) || !near(26, z)) {
			Thread.sleep(10);
		}
	}

	private boolean near(int register, double value) {
		Object v = robot.input("input_double_register_" + register);
		// null until the run has written the register.
		return v != null && (Double.isNaN(value) || Math.abs((Double) v - value) < 1e-6);
	}

	private interface Condition {
		boolean holds();
	}

	/** Waits for the run to have set the button's state from the joystick. */
	private static void awaitSelected(final ColorButton button, final boolean selected) throws InterruptedException {
		await(new Condition() {
			public boolean holds() {
				return button.isSelectedState() == selected;
			}
		});
	}

	private static void await(Condition condition) throws InterruptedException {
		while (!condition.holds()) {
			Thread.sleep(10);
		}
	}

	@Test(timeout = 20000)
	public void trackFollowsTheTrackerScaledAndConstrainedRecordsReplaysAndSavesTheRecording() throws Exception {
		MapDataModel model = new MapDataModel();
		model.set("recordName", "follow");
		final TrackingProgramNode node = (TrackingProgramNode) open(new TrackingNodeService(), model);
		// Scale 2; no move along z, in the TCP frame (no frame chosen).
		node.settingsPanel.setupPanel.setStates(new int[] { 1, 1, 0, 1, 1, 1 });
		node.settingsPanel.setupPanel.comboBox.setSelectedIndex(-1);
		node.trackScale = 2.0;
		final TrackingController runner = new TrackingController(binding, tracker);
		Future<Boolean> run = start(new Callable<Boolean>() {
			public Boolean call() {
				return runner.execute(node);
			}
		});
		// The run holds the robot where it stands.
		awaitTarget(0.3, 0.1, 0.4);
		// RECORD toggles recording on; then MOVE tracks and records.
		press(RECORD);
		awaitSelected(node.settingsPanel.iconButton, true);
		press(0);
		press(MOVE);
		awaitSelected(node.settingsPanel.openButton, true);
		// Gives the run time to take the tracker's current pose as its start before it moves.
		Thread.sleep(200);
		// The tracker moves 5 cm along its -x (world -y) and rises 5 cm: the robot moves twice that
		// along -x of its tool, and not up.
		device.setPose(0.5, -0.05, 0.25, H, 0.0, 0.0, H);
		// 0.3 - 2 × 0.05 = 0.2 along x; z stays at 0.4.
		awaitTarget(0.2, 0.1, 0.4);
		Thread.sleep(100);
		press(0);
		awaitSelected(node.settingsPanel.openButton, false);
		Thread.sleep(100);
		// BWD replays the recording backwards, back to where it began.
		press(BWD);
		// The replay ends at the recording's start, x 0.3.
		awaitTarget(0.3, 0.1, 0.4);
		press(0);
		// The replay slows down to a stop; then the frame's controls are editable again.
		await(new Condition() {
			public boolean holds() {
				return node.settingsPanel.setupPanel.comboBox.isEnabled();
			}
		});
		// MOVE records on from there, in place of what was recorded after it: the tracker goes
		// back, and the robot the other way from where the replay left it.
		press(MOVE);
		awaitSelected(node.settingsPanel.openButton, true);
		Thread.sleep(200);
		device.setPose(0.5, 0.0, 0.25, H, 0.0, 0.0, H);
		// 0.3 + 2 × 0.05 = 0.4: recorded from where the replay stopped.
		awaitTarget(0.4, 0.1, 0.4);
		Thread.sleep(100);
		press(0);
		// The program stops playing: the run ends and saves what it recorded.
		robot.set("runtime_state", 4);
		// Blocks until the run has ended and saved.
		assertTrue(run.get());

		Trajectory saved = new Trajectory();
		saved.load(MimicFiles.getProgramDir() + "/tele_follow.json");
		assertTrue(saved.points.size() > 1);
		for (TrajectoryPoint pose : saved.points) {
			// No point below 0.3: the part recorded down to 0.2 was replaced.
			assertTrue(pose.joints[0] > 0.3 - 1e-6);
		}
		TrajectoryPoint last = saved.points.lastElement();
		assertEquals(0.4, last.joints[0], 1e-6);
		assertEquals(0.1, last.joints[1], 1e-6);
		assertEquals(0.4, last.joints[2], 1e-6);
		assertTrue(last.timestamp > 0L);
	}

	@Test(timeout = 20000)
	public void tunePlaysTheTrajectoryAndSavesTheTrackersCorrection() throws Exception {
		Trajectory recorded = new Trajectory();
		// x goes from 0.2 to 0.4 over timestamps 0 to 2000, so x = 0.2 + 0.2 × t / 2000.
		recorded.addPoint(0L, RigidTransform.fromPose(new double[] { 0.2, -0.1, 0.3, 0.0, 0.0, 0.0 }));
		recorded.addPoint(2000L, RigidTransform.fromPose(new double[] { 0.4, -0.1, 0.3, 0.0, 0.0, 0.0 }));
		recorded.saveToFile(MimicFiles.getProgramDir() + "/tele_path.json");
		MapDataModel model = new MapDataModel();
		model.set("recordName", "path");
		final TuneProgramNode node = (TuneProgramNode) open(new TuneNodeService(null), model);
		final TrajectoryRunner runner = new TrajectoryRunner(binding, tracker);
		Future<Boolean> run = start(new Callable<Boolean>() {
			public Boolean call() {
				return runner.execute(node);
			}
		});
		// The robot is sent to the trajectory's start.
		awaitTarget(0.2, -0.1, 0.3);
		// FWD plays the trajectory at the speed slider's pace, till it is let go and has slowed down.
		robot.set("target_speed_fraction", 1.0);
		press(FWD);
		await(new Condition() {
			public boolean holds() {
				Object x = robot.input("input_double_register_24");
				// Playback has gone past a quarter of the way, x 0.25.
				return x != null && (Double) x > 0.25;
			}
		});
		press(0);
		await(new Condition() {
			public boolean holds() {
				return node.view.speedCardSwitch.isEnabled();
			}
		});
		// MOVE tunes where the play stopped: the robot follows the tracker by the node's gain (0.2).
		press(MOVE);
		awaitSelected(node.view.tuneButton, true);
		Thread.sleep(200);
		// The tracker rises 0.05; by gain 0.2 the robot's z goes 0.3 + 0.01 = 0.31, with x
		// wherever play stopped.
		device.setPose(0.5, 0.0, 0.25, H, 0.0, 0.0, H);
		awaitTarget(Double.NaN, -0.1, 0.31);
		final double played = (Double) robot.input("input_double_register_24");
		press(0);
		// Leaving TUNE keeps the correction; continue ends the run, which saves it.
		awaitSelected(node.view.tuneButton, false);
		Thread.sleep(100);
		// Setting the flag ends the run; run.get() then waits for the save.
		node.dirtyFlag = true;
		assertTrue(run.get());

		// The correction is saved beside the trajectory under the record name.
		File offsets = new File(MimicFiles.getProgramDir() + "/tele_path.csv.offset");
		assertTrue(offsets.exists());
		TrackingFile read = new TrackingFile();
		read.loadFile(offsets.getPath());
		Interval correction = ((TrajectoryBlender) read.get(CorrectionType.POSE)).poseIntervals.get(0);
		// From the time played to, for the rest of the trajectory.
		assertEquals(-1L, correction.end);
		// The interval starts where play stopped: a start of 1000 gives x 0.3.
		assertEquals(0.2 + 0.2 * correction.start / 2000.0, played, 1e-4);
		RigidTransform offset = (RigidTransform) correction.transform;
		assertEquals(0.0, offset.getX(), 1e-6);
		assertEquals(0.0, offset.getY(), 1e-6);
		// 0.2 × 0.05 = 0.01, with nothing along x and y.
		assertEquals(0.01, offset.getZ(), 1e-6);
	}

	@Test(timeout = 20000)
	public void trackAndTuneRunsEndWhenTheProgramStopsOrTheirThreadIsInterrupted() throws Exception {
		// A TRACK node on a conveyor, the robot's TCP at x 0: the run waits for the script's start
		// pose on the conveyor, and the program stops first.
		robot.set("actual_TCP_pose", new double[] { 0.0, 0.1, 0.4, 0.0, 0.0, 0.0 });
		Conveyor belt = new Conveyor("Belt");
		DeviceRegistry.conveyor.add(belt);
		MapDataModel model = new MapDataModel();
		model.set("recordName", "follow");
		model.set("conveyor", belt.getId());
		final TrackingProgramNode onBelt = (TrackingProgramNode) open(new TrackingNodeService(), model);
		Future<Boolean> run = start(new Callable<Boolean>() {
			public Boolean call() {
				return new TrackingController(binding, tracker).execute(onBelt);
			}
		});
		// Lets the run reach its wait for the start pose before the program stops.
		Thread.sleep(300);
		robot.set("runtime_state", 4);
		// Bounded, so a run that ignored the stop fails the test instead of hanging.
		assertTrue(run.get(2, TimeUnit.SECONDS));
		// Back to a running program and the usual pose for the runs below.
		robot.set("runtime_state", 2);
		robot.set("actual_TCP_pose", new double[] { 0.3, 0.1, 0.4, 0.0, 0.0, 0.0 });

		// A TRACK run holding the robot, and a TUNE run at the trajectory's start, are interrupted.
		model = new MapDataModel();
		model.set("recordName", "follow");
		final TrackingProgramNode track = (TrackingProgramNode) open(new TrackingNodeService(), model);
		RunsTest.assertEndsOnInterrupt(new Runnable() {
			public void run() {
				new TrackingController(binding, tracker).execute(track);
			}
		});
		Trajectory recorded = new Trajectory();
		recorded.addPoint(0L, RigidTransform.fromPose(new double[] { 0.2, -0.1, 0.3, 0.0, 0.0, 0.0 }));
		recorded.addPoint(2000L, RigidTransform.fromPose(new double[] { 0.4, -0.1, 0.3, 0.0, 0.0, 0.0 }));
		// Each test's home folder is new, so the trajectory is saved again here.
		recorded.saveToFile(MimicFiles.getProgramDir() + "/tele_path.json");
		model = new MapDataModel();
		model.set("recordName", "path");
		final TuneProgramNode tune = (TuneProgramNode) open(new TuneNodeService(null), model);
		RunsTest.assertEndsOnInterrupt(new Runnable() {
			public void run() {
				new TrajectoryRunner(binding, tracker).execute(tune);
			}
		});
	}
}
