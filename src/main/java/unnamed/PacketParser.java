package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the payload of one frame from a tracker's stream, after its length and command bytes.
 */
public class PacketParser {

	private final DataInputStream stream;

	public PacketParser(DataInputStream stream) {
		this.stream = stream;
	}

	/**
	 * Skips the payload; the length counts the two header bytes as well.
	 */
	public void decode(int length, int command) throws IOException {
		// Example: a length of 10 skips 8 payload bytes.
		this.stream.skip(length - 2);
	}

	public final DataInputStream getStream() {
		return this.stream;
	}
}
