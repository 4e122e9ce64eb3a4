package unnamed;

import java.io.DataOutputStream;

/**
 * Writes configurableDigitalOutput as a single byte, so only its low 8 bits survive. Errors are ignored.
 */
public final class ConfigurableDigitalOutputSerializer implements Serializer {
  @Override
  public final void write(RegisterSnapshot snapshot, DataOutputStream stream) {
    int value = snapshot.configurableDigitalOutput;

    try {
      // For example, 300 is written as 44, since 300 - 256 = 44.
      stream.writeByte(value);
    } catch (Exception e) {
      ;
    }

  }

  @Override
  public final void copy(RegisterSnapshot source, RegisterSnapshot target) {
    // Copies the whole int, including the bits write drops.
    target.configurableDigitalOutput = source.configurableDigitalOutput;
  }
}
