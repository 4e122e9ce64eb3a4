package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Decodes packet payloads, passing selected ones on to a {@link PacketSink}.
// Keeps its value arrays so nothing is allocated per packet.
public final class PacketDecoder extends PacketParser {

  private final PacketSink target;
  private final FrameHeader frameHeader = new FrameHeader();

  public PacketDecoder(final DataInputStream in, final PacketSink target) {
    super(in);
    this.target = target;
  }

  @Override
  public final void decode(final int length, final int command)
      throws IOException {
    // Command and length are recorded before dispatch so frameHeader.finish() sees this
    // packet's values.
    frameHeader.type = command;
    frameHeader.frameLength = length;

    // Dispatch is on the command (11 buttons, 2 pose); other commands fall through to the
    // parent decoder.
    switch (frameHeader.type) {
      case 11:
        // Reads exactly bytes.length, four bytes, the button frame's payload.
        for (int i = 0; i < bytes.length; i++) {
          bytes[i] = this.getStream().readByte();
        }

        target.onBytes(bytes);

        break;

      case 2:
        // Reads exactly seven doubles into the reused array before any transformation.
        for (int i = 0; i < values.length; i++) {
          values[i] = this.getStream().readDouble();
        }

        // values[3] must lie in [-1, 1] or acos yields NaN; at 1.0 (no rotation, a tracker at
        // rest) the angle is 0 and the scale takes its limit 2, so the rotation vector is 0.
        final double magnitude = Math.acos(values[3]);
        // Example: values[3] = 0 gives magnitude pi/2 and scale 2 * (pi/2) / 1 = pi.
        final double scale = magnitude == 0.0D ? 2.0D : 2.0D * magnitude / Math.sin(magnitude);
        // slots 3..5 take entries 4..6, scaled by the term derived from entry 3
        values[3] = scale * values[4];
        values[4] = scale * values[5];
        values[5] = scale * values[6];
        // The same array is passed every call, so the target must copy whatever it keeps.
        target.onValues(values);

        break;

      default:
        super.decode(length, command);

    }

    frameHeader.finish();
  }

  private final double[] values = new double[7];
  private final byte[] bytes = new byte[4];
}
