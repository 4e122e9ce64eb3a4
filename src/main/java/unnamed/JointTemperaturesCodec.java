package unnamed;

import java.io.DataInputStream;

// Reads 6 ints from the stream into RobotState.jointTemperatures[0..5];
// a failed read leaves that slot unchanged.
public final class JointTemperaturesCodec implements FieldCodec {

  /**
   * Each slot is read separately, so a failure on one slot does not stop the others from being
   * attempted.
   */
  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    final int[] arr = state.jointTemperatures;

    // Always reads six ints; an array shorter than six throws, a longer one keeps extra slots
    // untouched.
    for (int i = 0; i < 6; i++) {
      try {
        arr[i] = in.readInt();
      } catch (final Exception ignored) {
      }
    }
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // Copies dst's full length, unlike read, which fills only the first six slots.
    System.arraycopy(src.jointTemperatures,
        0,
        dst.jointTemperatures,
        0,
        dst.jointTemperatures.length);
  }
}
