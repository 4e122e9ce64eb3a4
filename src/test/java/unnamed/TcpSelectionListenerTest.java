package unnamed;

import static org.junit.Assert.assertEquals;

import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.tcp.TCPModel;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

import java.awt.event.ActionEvent;
import java.util.Collections;

import org.junit.Test;

import stubs.controller.RobotController;

/**
 * Selecting a TCP sends it to the controller's text socket on 127.0.0.1:30001 (J21).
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
				return new Pose() {
					@Override
					public Position getPosition() {
						return null;
					}

					@Override
					public Rotation getRotation() {
						return null;
					}

					@Override
					public double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit) {
						return null;
					}

					@Override
					public String toString() {
						return "p[0.0, 0.0, 0.12, 0.0, 0.0, 0.0]";
					}
				};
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
}
