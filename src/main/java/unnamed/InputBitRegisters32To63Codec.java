package unnamed;

import java.io.DataInputStream;

// Reads RobotState.inputIntCount from the stream.
public final class InputBitRegisters32To63Codec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    // Consumes one int from the stream; codecs must run in wire order to stay aligned.
    state.inputIntCount = DataReader.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    // Plain field copy; no other state is touched.
    dst.inputIntCount = src.inputIntCount;
  }
}
