package unnamed;

/**
 * Receiver of the payloads a {@link PacketDecoder} reads from a tracker's frames.
 */
public interface PacketSink {

	/** The four bytes of a button frame. */
	void onBytes(byte[] bytes);

	/** A pose frame as x, y, z and a rotation vector; the array is reused by the decoder. */
	void onValues(double[] values);
}
