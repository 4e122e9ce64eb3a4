/*
 * Per-field contract: write a snapshot value to a stream, or copy it.
 */
package unnamed;

import java.io.DataOutputStream;

public interface Serializer {
  void write(RegisterSnapshot snapshot, DataOutputStream stream);

  void copy(RegisterSnapshot source, RegisterSnapshot target);
}
