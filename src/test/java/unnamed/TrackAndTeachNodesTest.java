package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.find;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.host.Host;
import stubs.host.Keyboards;
import stubs.host.LineScriptWriter;
import stubs.host.MapDataModel;
import stubs.host.Values;

/**
 * The TRACK and TEACH program nodes as the host drives them: each node's service makes
 * the view and the node, the view's fields store what is chosen into the node's data model, the
 * node is defined only with the plug-in enabled and a record name, and its script registers it
 * with the control thread.
 */
public class TrackAndTeachNodesTest {

	private Host host;
	private SettingsModel settings;
	private MimicScriptContribution script;
	/** The view the host built for the last node opened, and the screen it is shown on. */
	private SwingProgramNodeView view;
	private JPanel screen;

	@Before
	public void setUp() {
		host = new Host(Locale.US, 5);
		host.addTcp("Gripper", Values.pose(0.0, 0.0, 0.12, 0.0, 0.0, 0.0));
		PluginUtils.viewProvider = host;
		PluginUtils.installationProvider = host;
		settings = new SettingsModel(new MapDataModel(), null);
		PluginUtils.settingsModel = settings;
		// Registered with the settings the nodes read; enable is set per test.
		DeviceRegistry.register(settings);
		// The installation node, with the control thread its script starts.
		script = new MimicScriptContribution(null, settings);
		// The control thread the nodes register with; registered() reads its map.
		script.controlThread = new ControlThread("127.0.0.1", null);
		host.install(MimicScriptContribution.class, script);
	}

	/** The record names the nodes listed stay in MimicFiles' registry: leave it as it was. */
	@After
	public void tearDown() {
		// Only the names still listed at the end; "demo" was already replaced by "demo2".
		MimicFiles.unregister("demo2", Mode.TRACK);
		MimicFiles.unregister("path", Mode.TEACH);
	}

	/** The host's calls: the service's id and title, its view built, a node made and opened. */
	private ProgramNodeContribution open(SwingProgramNodeService service, MapDataModel model) {
		assertNotNull(service.getId());
		assertNotNull(service.getTitle(Locale.US));
		view = service.createView(host);
		// The panel needs a parent so the view's content can take its place.
		screen = new JPanel();
		JPanel panel = new JPanel();
		screen.add(panel);
		ProgramNodeContribution node = host.createNode(service, view, model, panel);
		node.openView();
		return node;
	}

	@SuppressWarnings("unchecked")
	private boolean registered(ProgramNodeContribution node) throws Exception {
		// The map is private; read by reflection.
		Field nodes = ControlThread.class.getDeclaredField("nodes");
		nodes.setAccessible(true);
		// Checks identity: the very node object is stored under its id.
		return ((Map<Object, Object>) nodes.get(script.controlThread)).get(((ContributionBase) node).getId()) == node;
	}

	@Test(timeout = 20000)
	public void trackNodeStoresItsChoicesIsDefinedOnceEnabledAndNamedAndRegistersWithItsScript() throws Exception {
		MapDataModel model = new MapDataModel();
		ProgramNodeContribution node = open(new TrackingNodeService(), model);
		// Opening chose the joystick of the tracker type for the node.
		assertTrue(model.get("joystick", -1L) >= 0L);

		settings.set("enable", false);
		assertFalse(node.isDefined());
		// Enabled but still no record name, so not defined.
		settings.set("enable", true);
		assertFalse(node.isDefined());
		// A press on the record name field asks for the name on the keyboard.
		RecordNameField name = ((SettingsPanel) view).trackCombo;
		// The answer must be queued before the press that opens the keyboard.
		Keyboards.answer("demo");
		name.dispatchEvent(new MouseEvent(name, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 1, 1, false));
		assertEquals("demo", model.get("recordName", ""));
		assertEquals("demo", name.getText());
		assertTrue(node.isDefined());
		// A new name without a recording is listed for the node in place of the one it had.
		Keyboards.answer("demo2");
		name.dispatchEvent(new MouseEvent(name, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 1, 1, false));
		assertEquals("demo2", model.get("recordName", ""));
		assertTrue(MimicFiles.isKnown("demo2", Mode.TRACK));
		assertFalse(MimicFiles.isKnown("demo", Mode.TRACK));

		// The view's content takes the panel's place a moment after buildUI.
		TcpSelector tcps;
		// The content arrives on the event thread later; polled until it shows, bounded by the
		// test timeout.
		while (find(screen, TcpSelector.class).isEmpty()) {
			Thread.sleep(5);
		}
		tcps = find(screen, TcpSelector.class).get(0);
		// No tool stored: the robot's active TCP is shown and no tool name is written.
		assertEquals(Labels.activeRobotTcpText(), tcps.getSelectedItem());
		assertEquals("", model.get("toolName", ""));
		tcps.setSelectedItem("Gripper");
		assertEquals("Gripper", model.get("toolName", ""));

		LineScriptWriter writer = new LineScriptWriter();
		node.generateScript(writer);
		// The stored tool's TCP is set before the node's call.
		assertEquals(Arrays.asList("set_tcp(p[0.0, 0.0, 0.12, 0.0, 0.0, 0.0])",
				"mimic_teleoperate(" + ((ContributionBase) node).getId() + ")"), writer.lines());
		assertTrue(registered(node));
	}

	@Test(timeout = 20000)
	public void teachNodeStoresTheConveyorChosenAndDecodesItsEncoderAroundTheTeachCall() throws Exception {
		Conveyor belt = new Conveyor("Belt");
		belt.inputPinA = 2;
		belt.inputPinB = 3;
		belt.setDecoderMode(1);
		DeviceRegistry.conveyor.add(belt);
		MapDataModel model = new MapDataModel();
		// A record name from the start, so enabling is all that is still needed.
		model.set("recordName", "path");
		ProgramNodeContribution node = open(new TeachNodeService(), model);
		settings.set("enable", false);
		assertFalse(node.isDefined());
		settings.set("enable", true);
		assertTrue(node.isDefined());
		// An empty record name undefines the node again.
		model.set("recordName", "");
		assertFalse(node.isDefined());
		model.set("recordName", "path");

		// No conveyor at first: the reference frame row is hidden until one is chosen.
		TeachModeNodeView teach = (TeachModeNodeView) view;
		LineScriptWriter writer = new LineScriptWriter();
		node.generateScript(writer);
		int id = ((ContributionBase) node).getId();
		// Without a conveyor no encoder lines surround the call.
		assertEquals(Arrays.asList("mimic_teach_path(" + id + ")"), writer.lines());
		teach.componentSelector.setSelectedItem(belt);
		assertEquals(belt.getId(), model.get("conveyor", -1L));
		assertTrue(teach.secondarySelector.isVisible());

		writer = new LineScriptWriter();
		node.generateScript(writer);
		// The lines carry the belt's decoder mode and pins 2 and 3: mode 1 before the teach call,
		// 0 after it.
		assertEquals(Arrays.asList("encoder_enable_pulse_decode(0, 1,2,3)", "mimic_teach_path(" + id + ")",
				"encoder_enable_pulse_decode(0, 0,2,3)"), writer.lines());
		assertTrue(registered(node));
	}

}
