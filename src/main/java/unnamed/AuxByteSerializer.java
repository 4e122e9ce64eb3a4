package unnamed;

import java.io.DataOutputStream;

/**
 * Writes count4 as a single byte, so only its low 8 bits survive. Errors are ignored.
 */
public final class AuxByteSerializer implements Serializer {
  @Override
  public final void write(RegisterSnapshot snapshot, DataOutputStream stream) {
    int value = snapshot.count4;
    DataOutputStream output = stream;

    try {
      output.writeByte(value);
    } catch (Exception e) {
      ;
    }

  }

  @Override
  public final void copy(RegisterSnapshot source, RegisterSnapshot target) {
    target.count4 = source.count4;
  }
}
