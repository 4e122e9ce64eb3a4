package unnamed;

import java.io.DataOutputStream;

/**
 * Writes configurableDigitalOutputMask as one byte, keeping only its low 8 bits. Stream errors are silently ignored.
 */
public final class ConfigurableDigitalOutputMaskSerializer implements Serializer {
  @Override
  public final void write(RegisterSnapshot snapshot, DataOutputStream stream) {
    int value = snapshot.configurableDigitalOutputMask;

    try {
      // writeByte keeps only the low 8 bits: 0x1FF is written as 0xFF.
      stream.writeByte(value);
    } catch (Exception e) {
      ;
    }

  }

  @Override
  public final void copy(RegisterSnapshot source, RegisterSnapshot target) {
    // Copies the whole int, including the bits write drops.
    target.configurableDigitalOutputMask = source.configurableDigitalOutputMask;
  }
}
