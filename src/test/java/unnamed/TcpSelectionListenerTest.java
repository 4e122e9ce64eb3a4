package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Locale;

import javax.swing.JPanel;

import org.junit.Test;

import stubs.controller.RobotController;
import stubs.host.Host;
import stubs.host.Interaction;
import stubs.host.Values;

/**
 * Selecting a TCP, or teaching one on the FT tracker page, sends set_tcp to the controller's text
 * socket on 127.0.0.1:30001.
 */
public class TcpSelectionListenerTest {

	@Test(timeout = 10000)
	public void selectingATcpSendsOneSetTcpLine() throws Exception {
		// The host's TCP list, as the installation API hands it in.
		final Host host = new Host(Locale.US, 5);
		// The pose's six values appear unchanged in the set_tcp line asserted below.
		host.addTcp("Gripper", Values.pose(0.0, 0.0, 0.12, 0.0, 0.0, 0.0));
		PluginUtils.installationProvider = host;
		try (RobotController controller = new RobotController()) {
			final TcpSelector selector = new TcpSelector();
			selector.addItem("Gripper");
			// The test expects the line to be sent with notifyTcp set.
			selector.notifyTcp = true;
			new TcpSelectionListener(selector).actionPerformed(new ActionEvent(selector, ActionEvent.ACTION_PERFORMED, ""));
			// The line arrives asynchronously; the loop ends with the first line and the test
			// timeout bounds it.
			while (controller.lines().isEmpty()) {
				Thread.sleep(10);
			}
			// A further wait so a second, unwanted line would be caught by the singleton
			// assertion.
			Thread.sleep(100);
			assertEquals(Collections.singletonList("set_tcp(p[0.0, 0.0, 0.12, 0.0, 0.0, 0.0])"), controller.lines());
		} finally {
			// Static provider cleared so later tests do not read this host.
			PluginUtils.installationProvider = null;
		}
	}

	@Test(timeout = 10000)
	public void teachingTheToolClearsTheTcpAndShowsTheTaughtPose() throws Exception {
		// The host asks the user for a robot position and hands it to the callback, which asks for millimetres and radians.
		Interaction.position(Values.pose(0.01, 0.02, 0.03, 0.0, 0.0, Math.PI / 2));
		PluginUtils.viewProvider = new Host(Locale.US, 5);
		try (RobotController controller = new RobotController()) {
			final FtTrackerView view = new FtTrackerView(new Dimension(700, 500));
			view.buildUI(new JPanel(), new FtTrackerContribution(view, 1L));
			new TcpSetListener(view).actionPerformed(new ActionEvent(view.button, ActionEvent.ACTION_PERFORMED, ""));
			while (controller.lines().isEmpty()) {
				Thread.sleep(10);
			}
			// Teaching first clears the TCP to zero, in this exact spacing and integer form.
			assertEquals(Collections.singletonList("set_tcp( p[0,0,0,0,0,0])"), controller.lines());
			final double[] shown = view.getPose();
			// 0.01, 0.02, 0.03 m shown as 10, 20, 30 mm; the rotation stays in radians.
			final double[] expected = { 10.0, 20.0, 30.0, 0.0, 0.0, Math.PI / 2 };
			for (int i = 0; i < 6; i++) {
				assertEquals(expected[i], shown[i], 1e-6);
			}
		} finally {
			PluginUtils.viewProvider = null;
		}
	}
}
