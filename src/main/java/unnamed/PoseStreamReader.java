package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reader of a tracker's pose stream: pose and button frames are decoded as they come, every other
 * frame is queued as the reply to a command.
 */
final class PoseStreamReader extends ResponseReader implements PacketSink {

	private final PoseStreamClient client;
	/**
	 * Decodes pose and button frames and calls back onValues or onBytes on this reader.
	 */
	private final PacketDecoder decoder;

	PoseStreamReader(DataInputStream input, PoseStreamClient client) {
		super(input);
		this.client = client;
		this.decoder = new PacketDecoder(input, this);
	}

	@Override
	public final void readMessage(int length, int command) throws IOException {
		// Pose (2) and button (11) frames come unasked, so they answer no command.
		if (command == 2 || command == 11) {
			this.decoder.decode(length, command);
		} else {
			super.readMessage(length, command);
		}
	}

	@Override
	public final void onValues(double[] values) {
		final PoseReply status = new PoseReply();
		// Cloned so the stored pose shares no array with the decoder.
		status.pose = values.clone();
		this.client.apply(status);
	}

	/**
	 * The tracker's four buttons (1 pressed), for the joystick's server inputs.
	 */
	@Override
	public final void onBytes(byte[] bytes) {
		// A clone, so the array the client hands out shares nothing with the decoder.
		this.client.setButtons(bytes.clone());
	}
}
