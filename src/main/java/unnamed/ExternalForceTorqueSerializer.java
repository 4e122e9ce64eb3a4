package unnamed;

import java.io.DataOutputStream;

/**
 * Writes every externalForceTorque entry as an 8-byte double. A failed write skips that value only.
 */
public final class ExternalForceTorqueSerializer implements Serializer {
  @Override
  public final void write(RegisterSnapshot snapshot, DataOutputStream stream) {
    // No count is written, so a reader must already know the length. Six entries make 48 bytes,
    // and a null array throws.
    double[] values = snapshot.externalForceTorque;

    for(double value : values) {
      try {
        stream.writeDouble(value);
      } catch (Exception e) {
        ;
      }
    }

  }

  @Override
  public final void copy(RegisterSnapshot source, RegisterSnapshot target) {
    // The copy length follows the target array, so the source must be at least as long.
    System.arraycopy(source.externalForceTorque, 0, target.externalForceTorque, 0, target.externalForceTorque.length);
  }
}
