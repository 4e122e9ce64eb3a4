package unnamed;

import java.io.DataOutputStream;

/**
 * Writes standardDigitalOutput as a single byte, so only its low 8 bits survive.
 */
public final class StandardDigitalOutputSerializer implements Serializer {
	
	@Override
	public final void write(RegisterSnapshot register, DataOutputStream dout) {
		// For example 256 goes out as 0, and -1 as 0xFF.
		int data = register.standardDigitalOutput;
		try {
			// Write errors are ignored.
			dout.writeByte(data);
		} catch (Exception x) {
		}
	}
	
	@Override
	public final void copy(RegisterSnapshot source, RegisterSnapshot target) {
		// Copies the full int; only write truncates.
		target.standardDigitalOutput = source.standardDigitalOutput;
	}
}
