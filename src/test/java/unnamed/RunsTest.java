package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.controller.RobotController;
import stubs.host.Daemon;
import stubs.host.Host;
import stubs.host.LineScriptWriter;
import stubs.host.MapDataModel;
import stubs.host.Values;
import stubs.tracker.TrackerDevice;

/**
 * The runs: the control thread's licence gate, and the TEACH and PLAYBACK runners
 * started on their nodes against the robot controller's and the tracker's stand-ins.
 */
public class RunsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	private String userHome;
	private Host host;

	@Before
	public void host() {
		// user.home is switched to a temporary folder before the program directory is made, and it
		// is restored after each test.
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getRoot().getPath());
		new File(MimicFiles.getProgramDir()).mkdirs();
		host = new Host(Locale.US, 5);
		PluginUtils.installationProvider = host;
		PluginUtils.viewProvider = host;
		// The settings model is set statically and registered, so nodes and the script read the
		// same settings.
		PluginUtils.settingsModel = new SettingsModel(new MapDataModel(), new Values());
		DeviceRegistry.register(PluginUtils.settingsModel);
	}

	@After
	public void noHost() {
		// The TEACH nodes' record names stay registered beyond the test otherwise.
		MimicFiles.unregister("gate", Mode.TEACH);
		MimicFiles.unregister("demo", Mode.TEACH);
		System.setProperty("user.home", userHome);
		// The static providers are cleared so no later test sees this host.
		PluginUtils.installationProvider = null;
		PluginUtils.viewProvider = null;
	}

	/** A TEACH node recording under this name, with a joystick, built as the host builds it. */
	private TeachProgramNode teachNode(String name, IoGroup joystick) {
		final MapDataModel data = new MapDataModel();
		data.set("recordName", name);
		// The joystick goes into the registry, and its id goes under the registry's key in the
		// node's data, so the node can find it.
		DeviceRegistry.joystick.add(joystick);
		data.set(DeviceRegistry.joystick.dataModelKey, joystick.getId());
		final TeachNodeService service = new TeachNodeService();
		// The service creates the view and hands it to the host, as the host itself does.
		return (TeachProgramNode) host.createNode(service, service.createView(host), data, new JPanel());
	}

	@Test(timeout = 30000)
	public void withoutALicenceTheControlThreadHaltsAndRunsNoNode() throws Exception {
		final RpcDaemonService daemonService = new RpcDaemonService(new ConfigFile());
		try (Daemon daemon = new Daemon(); RobotController controller = new RobotController()) {
			daemonService.init(daemon);
			final TeachProgramNode node = teachNode("gate", new IoGroup(TrackerType.POSE_TRACKER));
			// The program plays and asks for the node.
			controller.set("runtime_state", 2);
			controller.set("output_int_register_25", 1);
			// Output int register 26 names the node to run, by its id.
			controller.set("output_int_register_26", node.getId());
			final ControlThread thread = new ControlThread("127.0.0.1", daemonService.licenseClient);
			thread.addNode(node);
			thread.start();
			// The thread has to end by itself, well within the 30 s timeout.
			thread.join(25000);
			assertFalse(thread.isAlive());
			for (int i = 0; i < 100 && !controller.lines().contains("halt"); i++) {
				Thread.sleep(10);
			}
			assertTrue(controller.lines().contains("halt"));
			// The plug-in never told the script it started (input int register 25), so no node ran.
			assertFalse(Integer.valueOf(1).equals(controller.input("input_int_register_25")));
		}
	}

	@Test(timeout = 30000)
	public void teachRecordsWhileTheRecordInputIsSetAndSavesTheTeachFile() throws Exception {
		final IoGroup joystick = new IoGroup(TrackerType.POSE_TRACKER);
		final TeachProgramNode node = teachNode("demo", joystick);
		// Every bit a RECORD binding listens on is set, so the record input reads as pressed.
		int recordInputs = 0;
		for (Object binding : joystick.bindings) {
			if (((IoBinding) binding).action == MimicAction.RECORD) {
				recordInputs |= 1 << ((IoBinding) binding).bitIndex;
			}
		}
		try (RobotController controller = new RobotController(); TrackerDevice device = new TrackerDevice(2001, 2002)) {
			// A tracker at rest: the identity orientation.
			device.setPose(0.3, -0.2, 0.1, 1, 0, 0, 0);
			controller.set("runtime_state", 2);
			controller.set("output_int_register_24", recordInputs);
			final TrackerManager tracker = connectedTracker();
			final ProgramIoBinding binding = new ProgramIoBinding();
			assertTrue(binding.configure(true, 75.0));
			// The control thread has read the robot's state when it starts a node.
			binding.readState();
			final boolean[] result = new boolean[1];
			// run blocks until the program stops, so it gets its own thread. The array carries the
			// result out of the lambda.
			final Thread run = new Thread(() -> result[0] = new TeachRunner(binding, tracker).run(node));
			run.start();
			// Recording for about 400 ms before release keeps the duration checked below between
			// 100 and 1000 ms.
			Thread.sleep(400);
			// Released: the run waits without recording until the program stops.
			controller.set("output_int_register_24", 0);
			Thread.sleep(1000);
			// runtime_state 4 stops the program, which ends the waiting run.
			controller.set("runtime_state", 4);
			run.join(10000);
			tracker.disconnect();
			binding.release();
			assertTrue(result[0]);
		}
		final Trajectory saved = new Trajectory();
		// The run saves to teach_ plus the record name, as JSON, in the program directory.
		assertTrue(saved.load(MimicFiles.getProgramDir() + "/teach_demo.json"));
		assertTrue(saved.points.size() > 5);
		final long recorded = saved.getDuration();
		assertTrue("recorded " + recorded + " ms", recorded > 100 && recorded < 1000);
		// The tracker's pose through the EM teach frame's tool offset (4, -4.5, -2.5 cm, a quarter turn).
		assertArrayEquals(new double[] { 0.34, -0.245, 0.075, 0, 0, Math.PI / 2 }, saved.points.lastElement().joints, 1e-6);
	}

	@Test(timeout = 30000)
	public void playbackStreamsTheSavedTrajectoryScaledByTheSpeedSlider() throws Exception {
		final Trajectory path = new Trajectory();
		path.addPoint(0, RigidTransform.fromPose(new double[] { 0.1, 0.2, 0.3, 0, 0, 0 }), 0);
		path.addPoint(200, RigidTransform.fromPose(new double[] { 0.2, 0.2, 0.3, 0, 0, 0 }), 0);
		path.addPoint(400, RigidTransform.fromPose(new double[] { 0.3, 0.25, 0.35, 0, 0, 0 }), 0);
		// The playback node whose record name is "path" plays this file.
		path.saveToFile(MimicFiles.getProgramDir() + "/tele_path.json");
		final MapDataModel data = new MapDataModel();
		data.set("recordName", "path");
		try (RobotController controller = new RobotController()) {
			controller.set("runtime_state", 2);
			// The script's servo loop has started; the speed slider stands at one half.
			controller.set("output_int_register_25", -3);
			controller.set("target_speed_fraction", 0.5);
			final PlaybackNodeService service = new PlaybackNodeService(new SignalSet());
			final PlaybackProgramNode node = (PlaybackProgramNode) host.createNode(service, service.createView(host), data, new JPanel());
			final ProgramIoBinding binding = new ProgramIoBinding();
			assertTrue(binding.configure(true, 75.0));
			final long start = System.currentTimeMillis();
			// execute returns only after the whole path is sent.
			assertTrue(new TrajectoryExecutor(binding).execute(node));
			// At half speed the 400 ms path takes twice as long.
			assertTrue(System.currentTimeMillis() - start >= 750);
			// The last pose reaches the registers with the input package after the last data package.
			for (int i = 0; i < 100 && Math.abs((Double) controller.input("input_double_register_24") - 0.3) > 1e-9; i++) {
				Thread.sleep(10);
			}
			// Input double registers 24 to 26 hold the last point's X, Y and Z.
			assertEquals(0.3, (Double) controller.input("input_double_register_24"), 1e-9);
			assertEquals(0.25, (Double) controller.input("input_double_register_25"), 1e-9);
			assertEquals(0.35, (Double) controller.input("input_double_register_26"), 1e-9);
			assertEquals(1, controller.input("input_int_register_24"));
			binding.release();
		}
	}

	@Test(timeout = 30000)
	public void theRunsEndWhenTheirThreadIsInterrupted() throws Exception {
		final TeachProgramNode teach = teachNode("demo", new IoGroup(TrackerType.POSE_TRACKER));
		final Trajectory path = new Trajectory();
		path.addPoint(0, RigidTransform.fromPose(new double[] { 0.1, 0.2, 0.3, 0, 0, 0 }), 0);
		// A 60 s path cannot finish in the half second before the interrupt, so only the interrupt
		// can end the run.
		path.addPoint(60000, RigidTransform.fromPose(new double[] { 0.3, 0.2, 0.3, 0, 0, 0 }), 0);
		path.saveToFile(MimicFiles.getProgramDir() + "/tele_path.json");
		final MapDataModel data = new MapDataModel();
		data.set("recordName", "path");
		final PlaybackNodeService service = new PlaybackNodeService(new SignalSet());
		final PlaybackProgramNode playback = (PlaybackProgramNode) host.createNode(service, service.createView(host), data, new JPanel());
		try (RobotController controller = new RobotController(); TrackerDevice device = new TrackerDevice(2001, 2002)) {
			device.setPose(0.3, -0.2, 0.1, 1, 0, 0, 0);
			controller.set("runtime_state", 2);
			controller.set("output_int_register_25", -3);
			final TrackerManager tracker = connectedTracker();
			final ProgramIoBinding binding = new ProgramIoBinding();
			assertTrue(binding.configure(true, 75.0));
			binding.readState();
			// A teach session waiting for the record input; a playback standing still (speed slider
			// at 0) and one playing at full speed.
			assertEndsOnInterrupt(() -> new TeachRunner(binding, tracker).run(teach));
			assertEndsOnInterrupt(() -> new TrajectoryExecutor(binding).execute(playback));
			controller.set("target_speed_fraction", 1.0);
			assertEndsOnInterrupt(() -> new TrajectoryExecutor(binding).execute(playback));
			tracker.disconnect();
			binding.release();
		}
	}

	/** The pose tracker stand-in's manager, connected and, as the control thread waits for before a node, reporting no error. */
	private static TrackerManager connectedTracker() throws InterruptedException {
		final TrackerManager tracker = new TrackerManager();
		assertTrue(tracker.connect("127.0.0.1", TrackerType.POSE_TRACKER, 125));
		// connect returns before the tracker reports NO_ERROR, so the status is polled.
		while (tracker.getStatus().code != ErrorLevel.NO_ERROR) {
			Thread.sleep(10);
		}
		return tracker;
	}

	/** Runs the job on a thread of its own, interrupts it after half a second and asserts that it ends. */
	static void assertEndsOnInterrupt(Runnable run) throws InterruptedException {
		final Thread thread = new Thread(run);
		thread.start();
		// Being alive after half a second shows the job was blocked, not finished, before the
		// interrupt.
		Thread.sleep(500);
		assertTrue(thread.isAlive());
		thread.interrupt();
		// The job gets two seconds to notice the interrupt.
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void teachRefusesATrackerWithoutATeachFrame() {
		final TeachProgramNode node = teachNode("demo", new IoGroup(TrackerType.POSE_TRACKER));
		final TrackerManager tracker = new TrackerManager();
		// Only the type is set: no tracker is connected and the binding is never configured.
		tracker.type = TrackerType.FORCE_TORQUE;
		assertFalse(new TeachRunner(new ProgramIoBinding(), tracker).run(node));
	}

	@Test
	public void theScriptLetsTheStateThreadRunBeforeItsReadyCheckAndWaitsOnSkippedTargets() throws Exception {
		// The daemon service is registered and the plug-in enabled before the script is generated.
		DeviceRegistry.register(new RpcDaemonService(new ConfigFile()));
		PluginUtils.settingsModel.set("enable", true);
		final LineScriptWriter writer = new LineScriptWriter();
		new MimicScriptContribution(null, PluginUtils.settingsModel).generateScript(writer);
		final List<String> lines = writer.lines();
		// One control cycle passes before the check, so the thread just started has read register 25.
		final int check = lines.indexOf("  if mimic_controller_ready == 0:");
		assertEquals("  sync()", lines.get(check - 1));
		// A target outside the safety limits waits a cycle instead of looping on at once.
		final int limits = lines.indexOf("    if safe:");
		// The first "    end" after "    if safe:" closes that block, and the two lines before it
		// form the else branch.
		final int end = lines.subList(limits, lines.size()).indexOf("    end") + limits;
		assertEquals("    else:", lines.get(end - 2));
		assertEquals("      sync()", lines.get(end - 1));
	}
}
