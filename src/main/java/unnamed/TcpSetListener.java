/*
 * Calibrate button handler of the FT tracker page. It sends a zero TCP command to the controller,
 * then asks the user for a robot position, which PositionCallback handles.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TcpSetListener implements ActionListener {

	final FtTrackerView view;

	TcpSetListener(FtTrackerView view) {
		super();
		this.view = view;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!view.button.isEnabled()) {
			return;
		}
		ControllerSocket socket = new ControllerSocket();
		socket.sendCommand("set_tcp( p[0,0,0,0,0,0])");

		PositionCallback callback = new PositionCallback(this);
		PluginUtils.getUserInterfaceAPI().getUserInteraction().getUserDefinedRobotPosition(callback);
	}

}
