/*
 * FieldCodec for analogIoTypes: read takes one value through PluginUtils.readInt, and copy sets
 * the destination's field to the source's, leaving other fields alone.
 */
package unnamed;

import java.io.DataInputStream;

// Reads RobotState.analogIoTypes from the stream.
public final class AnalogIoTypesCodec implements FieldCodec {

  @Override
  public final void read(final RobotState state, final DataInputStream in) {
    state.analogIoTypes = PluginUtils.readInt(in);
  }

  @Override
  public final void copy(final RobotState src, final RobotState dst) {
    dst.analogIoTypes = src.analogIoTypes;
  }
}
