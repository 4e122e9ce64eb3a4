package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.HeadlessException;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.host.Host;
import stubs.host.LineScriptWriter;
import stubs.host.MapDataModel;

/**
 * The TUNE and PLAYBACK program nodes as the host drives them: the view stores what is
 * chosen into the node's data model, the node is defined only with the plug-in enabled and a
 * recording chosen, its script sets the recording's servoj values around the run call and
 * registers the node with the control thread, and the TUNE reset drops the recording's tuning.
 */
public class TuneAndPlaybackNodesTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private Host host;
	private SettingsModel settings;
	private MimicScriptContribution script;
	private File programDir;
	private SwingProgramNodeView view;

	/**
	 * Read when the test object is built, before setUp changes it.
	 */
	private final String userHome = System.getProperty("user.home");

	@After
	public void restoreHome() {
		// Puts user.home back for the tests that run after this one.
		System.setProperty("user.home", userHome);
	}

	@Before
	public void setUp() throws IOException {
		System.setProperty("user.home", home.getRoot().getPath());
		MimicFiles.ensureDirectories();
		programDir = new File(MimicFiles.getProgramDir());
		// A recording "demo" with its own servoj values, and its tuning beside it.
		FileUtils.writeStringToFile(new File(programDir, "tele_demo.json"), "{\"Header\":{\"Version\":1,\"Name\":\"demo\","
				+ "\"Type\":\"TRACK\",\"PermittedOutputsMask\":255,\"ServoGain\":300,\"ServoLookaheadTime\":0.1,"
				+ "\"ServoT\":0.002,\"RobotVersion\":\"\",\"TimeStamp\":0,\"MimicVersion\":\"\"},\"Points\":{"
				+ "\"Stamps\":[0,1000,2000],\"Poses\":[\"0 0 0 0 0 0\",\"0.1 0 0 0 0 0\",\"0.2 0 0 0 0 0\"],"
				+ "\"Outputs\":[0,0,0]}}", StandardCharsets.UTF_8);
		// One speed correction, so this tuning is not empty.
		FileUtils.writeStringToFile(new File(programDir, "tele_demo.csv.offset"), "Version:1\n\n"
				+ "Position_Correction\n\n" + "Position_Correction_Interval\n\n" + "Output_Correction\n\n"
				+ "Speed_Correction\n0 2000 0.05 \n\n", StandardCharsets.UTF_8);

		host = new Host(Locale.US, 5);
		PluginUtils.viewProvider = host;
		PluginUtils.installationProvider = host;
		settings = new SettingsModel(new MapDataModel(), null);
		// The nodes read "enable" through this static.
		PluginUtils.settingsModel = settings;
		DeviceRegistry.register(settings);
		script = new MimicScriptContribution(null, settings);
		// Set before install, so generateScript registers nodes with this thread.
		script.controlThread = new ControlThread("127.0.0.1", null);
		host.install(MimicScriptContribution.class, script);
	}

	/** The host's calls: the service's id and title, its view built, a node made and opened. */
	private ProgramNodeContribution open(SwingProgramNodeService service, MapDataModel model) {
		// The host needs a non-empty id and title.
		assertFalse(service.getId().isEmpty());
		assertFalse(service.getTitle(Locale.US).isEmpty());
		view = service.createView(host);
		// The view's content takes the panel's place in the screen a moment after buildUI.
		JPanel panel = new JPanel();
		// The panel gets a parent, as it has in the screen.
		new JPanel().add(panel);
		ProgramNodeContribution node = host.createNode(service, view, model, panel);
		node.openView();
		return node;
	}

	/** Presses the reset button; returns which JOptionPane dialog it opened (headless, that throws). */
	private static String dialogOfResetPress(TuningProgramView tune) {
		try {
			tune.resetTuningButton.dispatchEvent(new MouseEvent(tune.resetTuningButton, MouseEvent.MOUSE_PRESSED,
					0L, 0, 1, 1, 1, false));
		} catch (HeadlessException expected) {
			// The outermost JOptionPane call is the one the listener made.
			String shown = null;
			// A stack trace lists the innermost call first, so the last JOptionPane frame found is
			// the outermost.
			for (StackTraceElement call : expected.getStackTrace()) {
				if (call.getClassName().equals(JOptionPane.class.getName())) {
					shown = call.getMethodName();
				}
			}
			return shown;
		}
		fail("the reset press must open a dialog");
		return null;
	}

	@SuppressWarnings("unchecked")
	private boolean registered(ProgramNodeContribution node) throws Exception {
		Field nodes = ControlThread.class.getDeclaredField("nodes");
		nodes.setAccessible(true);
		// The nodes map is keyed by node id, and the check is for the same object.
		return ((Map<Object, Object>) nodes.get(script.controlThread)).get(((ContributionBase) node).getId()) == node;
	}

	/** What both nodes write around their run call: the recording's servoj values, then the old ones back. */
	private static List<String> servojAround(String... call) {
		// The three old values are kept, the recording's three are set, the call runs, then the
		// old ones come back.
		List<String> lines = new ArrayList<String>(Arrays.asList(
				"local mimic_servoj_t_temp = mimic_servoj_t",
				"local mimic_servoj_lookahead_time_temp = mimic_servoj_lookahead_time",
				"local mimic_servoj_gain_temp = mimic_servoj_gain",
				"mimic_servoj_t = 0.002", "mimic_servoj_lookahead_time = 0.1", "mimic_servoj_gain = 300"));
		lines.addAll(Arrays.asList(call));
		lines.addAll(Arrays.asList("mimic_servoj_t = mimic_servoj_t_temp",
				"mimic_servoj_lookahead_time = mimic_servoj_lookahead_time_temp",
				"mimic_servoj_gain = mimic_servoj_gain_temp"));
		return lines;
	}

	@Test(timeout = 20000)
	public void tuneNodeStoresTheRecordingChosenIsDefinedOnceEnabledAndRegistersWithItsScript() throws Exception {
		MapDataModel model = new MapDataModel();
		ProgramNodeContribution node = open(new TuneNodeService(new SignalSet()), model);
		// A node is not defined while disabled, and not while enabled with no recording chosen.
		settings.set("enable", false);
		assertFalse(node.isDefined());
		settings.set("enable", true);
		assertFalse(node.isDefined());

		// The recordings on disk are offered; choosing one stores it for the TRACK mode.
		TuningProgramView tune = (TuningProgramView) view;
		// tele_demo is the only recording on disk.
		assertEquals(1, tune.nameCombo.getItemCount());
		tune.nameCombo.setSelectedItem("demo");
		assertEquals("demo", model.get("recordName", ""));
		assertTrue(node.isDefined());

		LineScriptWriter writer = new LineScriptWriter();
		node.generateScript(writer);
		assertEquals(servojAround("mimic_tune_path(" + ((ContributionBase) node).getId() + ")"), writer.lines());
		assertTrue(registered(node));
	}

	@Test(timeout = 20000)
	public void playbackNodeStoresItsChoicesAndDecodesTheConveyorAroundThePlayCall() throws Exception {
		Conveyor belt = new Conveyor("Belt");
		belt.inputPinA = 2;
		belt.inputPinB = 3;
		// The script passes (0, decoder mode, pin A, pin B). It gives (0, 1,2,3) before the play
		// call and (0, 0,2,3) after it.
		belt.setDecoderMode(1);
		DeviceRegistry.conveyor.add(belt);
		MapDataModel model = new MapDataModel();
		// The conveyor is chosen by id in the model before the node opens.
		model.set("conveyor", belt.getId());
		ProgramNodeContribution node = open(new PlaybackNodeService(new SignalSet()), model);
		settings.set("enable", false);
		assertFalse(node.isDefined());
		settings.set("enable", true);
		assertFalse(node.isDefined());

		PlaybackNodeView playback = (PlaybackNodeView) view;
		playback.recordCombo.setSelectedItem("demo");
		assertEquals("demo", model.get("recordName", ""));
		assertTrue(node.isDefined());
		// Outputs are used by default, and unchecking stores false.
		assertTrue(playback.enableCheck.isSelected());
		playback.enableCheck.setSelected(false);
		assertFalse(model.get("useOutputs", true));

		LineScriptWriter writer = new LineScriptWriter();
		node.generateScript(writer);
		List<String> expected = servojAround("encoder_enable_pulse_decode(0, 1,2,3)",
				"mimic_play_path(" + ((ContributionBase) node).getId() + ")");
		expected.add("encoder_enable_pulse_decode(0, 0,2,3)");
		assertEquals(expected, writer.lines());
		assertTrue(registered(node));
	}

	/** The servoj values a node's script sets for its run. */
	private static List<String> servojOf(ProgramNodeContribution node) {
		LineScriptWriter writer = new LineScriptWriter();
		node.generateScript(writer);
		return writer.lines().subList(3, 6);
	}

	@Test(timeout = 20000)
	public void bothNodesScriptTheRecordingOfTheModeTheyAreOpenedInOrSwitchedTo() throws Exception {
		FileUtils.writeStringToFile(new File(programDir, "teach_taught.json"), "{\"Header\":{\"Version\":1,\"Name\":\"taught\","
				+ "\"Type\":\"TEACH\",\"PermittedOutputsMask\":255,\"ServoGain\":600,\"ServoLookaheadTime\":0.2,"
				+ "\"ServoT\":0.004,\"RobotVersion\":\"\",\"TimeStamp\":0,\"MimicVersion\":\"\"},\"Points\":{"
				+ "\"Stamps\":[0,1000],\"Poses\":[\"0 0 0 0 0 0\",\"0.1 0 0 0 0 0\"],\"Outputs\":[0,0]}}", StandardCharsets.UTF_8);
		List<String> demo = servojAround().subList(3, 6);
		List<String> taught = Arrays.asList("mimic_servoj_t = 0.004", "mimic_servoj_lookahead_time = 0.2", "mimic_servoj_gain = 600");
		for (SwingProgramNodeService service : new SwingProgramNodeService[] { new PlaybackNodeService(new SignalSet()),
				new TuneNodeService(new SignalSet()) }) {
			MapDataModel model = new MapDataModel();
			// recordName holds the TRACK recording and recordName_TEACH the TEACH one.
			model.set("recordName", "demo");
			model.set("recordName_TEACH", "taught");
			ProgramNodeContribution node = open(service, model);
			assertEquals(demo, servojOf(node));
			if (node instanceof PlaybackProgramNode) {
				((PlaybackProgramNode) node).setTeachMode();
				assertEquals(taught, servojOf(node));
				((PlaybackProgramNode) node).setTrackMode();
			} else {
				((TuneProgramNode) node).switchToTeach();
				assertEquals(taught, servojOf(node));
				((TuneProgramNode) node).switchToTrack();
			}
			// Switching back returns the TRACK recording's values.
			assertEquals(demo, servojOf(node));
		}
	}

	@Test(timeout = 20000)
	public void tuneResetAsksFirstThenDropsTheRecordingsTuning() throws Exception {
		MapDataModel model = new MapDataModel();
		model.set("recordName", "demo");
		TuneProgramNode node = (TuneProgramNode) open(new TuneNodeService(new SignalSet()), model);
		// Reads tele_demo.csv.offset into trackingFile.
		node.loadTuneData();
		assertFalse(node.trackingFile.hasNoCorrections());
		File offset = new File(programDir, "tele_demo.csv.offset");

		// The press finds the tuning and asks before deleting it (no dialog can show headless).
		TuningProgramView tune = (TuningProgramView) view;
		assertEquals("showConfirmDialog", dialogOfResetPress(tune));
		assertTrue(offset.exists());

		// Confirmed, the reset deletes the tuning file and the node reloads without it.
		assertTrue(MimicFiles.deleteOffset(node.recordName, Mode.TRACK));
		node.loadTuneData();
		assertFalse(offset.exists());
		assertTrue(node.trackingFile.hasNoCorrections());
		// The recording itself stays.
		assertTrue(new File(programDir, "tele_demo.json").exists());
		// With no tuning left, a press only tells so.
		assertEquals("showMessageDialog", dialogOfResetPress(tune));
	}
}
