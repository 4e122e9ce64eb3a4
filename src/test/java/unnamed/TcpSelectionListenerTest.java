package unnamed;

import static org.junit.Assert.assertEquals;

import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;

import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovement;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Locale;

import javax.swing.JPanel;

import org.junit.Test;

import stubs.controller.RobotController;

/**
 * Selecting a TCP, or teaching one on the FT tracker page, sends set_tcp to the controller's text
 * socket on 127.0.0.1:30001 (J21).
 */
public class TcpSelectionListenerTest {

	@Test(timeout = 10000)
	public void selectingATcpSendsOneSetTcpLine() throws Exception {
		final TCP gripper = new TCP() {
			@Override
			public String getDisplayName() {
				return "Gripper";
			}

			@Override
			public Pose getOffset() {
				return TestHost.pose("p[0.0, 0.0, 0.12, 0.0, 0.0, 0.0]");
			}
		};
		// The host's TCP list, as the installation API hands it in.
		PluginUtils.installationProvider = new InstallationAPIProvider() {
			@Override
			public InstallationAPI getInstallationAPI() {
				return new InstallationAPI() {
					@Override
					public TCPModel getTCPModel() {
						return () -> Collections.singletonList(gripper);
					}

					@Override
					public ValueFactoryProvider getValueFactoryProvider() {
						return null;
					}
				};
			}

			@Override
			public SystemAPI getSystemAPI() {
				return null;
			}
		};
		try (RobotController controller = new RobotController()) {
			final TcpSelector selector = new TcpSelector();
			selector.addItem("Gripper");
			selector.notifyTcp = true;
			new TcpSelectionListener(selector).actionPerformed(new ActionEvent(selector, ActionEvent.ACTION_PERFORMED, ""));
			while (controller.lines().isEmpty()) {
				Thread.sleep(10);
			}
			Thread.sleep(100);
			assertEquals(Collections.singletonList("set_tcp(p[0.0, 0.0, 0.12, 0.0, 0.0, 0.0])"), controller.lines());
		} finally {
			PluginUtils.installationProvider = null;
		}
	}

	@Test(timeout = 10000)
	public void teachingTheToolClearsTheTcpAndShowsTheTaughtPose() throws Exception {
		System.setProperty("java.awt.headless", "true");
		// The callback asks for millimetres and radians.
		final Pose taught = TestHost.pose("taught", 10.0, 20.0, 30.0, 0.0, 0.0, Math.PI / 2);
		// The host asks the user for a robot position and hands it to the callback.
		PluginUtils.viewProvider = TestHost.view(Locale.US, 5, new UserInteraction() {
			@Override
			public KeyboardInputFactory getKeyboardInputFactory() {
				return null;
			}

			@Override
			public InputValidationFactory getInputValidationFactory() {
				return null;
			}

			@Override
			public void getUserDefinedRobotPosition(RobotPositionCallback callback) {
				callback.onOk(taught, null);
			}

			@Override
			public RobotMovement getRobotMovement() {
				return null;
			}
		});
		try (RobotController controller = new RobotController()) {
			final ToolPanelView view = new ToolPanelView(new Dimension(700, 500));
			view.buildUI(new JPanel(), new TrackerInstallationNode(view, 1L));
			new TcpSetListener(view).actionPerformed(new ActionEvent(view.button, ActionEvent.ACTION_PERFORMED, ""));
			while (controller.lines().isEmpty()) {
				Thread.sleep(10);
			}
			assertEquals(Collections.singletonList("set_tcp( p[0,0,0,0,0,0])"), controller.lines());
			final double[] shown = view.getPose();
			final double[] expected = { 10.0, 20.0, 30.0, 0.0, 0.0, Math.PI / 2 };
			for (int i = 0; i < 6; i++) {
				assertEquals(expected[i], shown[i], 1e-6);
			}
		} finally {
			PluginUtils.viewProvider = null;
		}
	}
}
