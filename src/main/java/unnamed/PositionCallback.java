/*
 * Takes the robot position the user picks, as millimetres and radians, and normalizes it as a
 * RigidTransform. The result goes through a NamedPose into the FT tracker page's pose panel.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

final class PositionCallback extends RobotPositionCallback {

	private TcpSetListener listener;

	PositionCallback(TcpSetListener listener) {
		super();
		this.listener = listener;
	}

	public final void onOk(Pose pose, JointPositions jointPositions) {
		// Reaches the page through the listener that started the position request.
		FtTrackerView panel = this.listener.view;
		RigidTransform transform = RigidTransform.of(pose.toArray(Length.Unit.MM, Angle.Unit.RAD));
		transform.normalize();
		NamedPose current = new NamedPose();
		transform.writeTo(current.coordinates);
		panel.rotationPanel.fillPose(current.toDoubles());
	}


}
