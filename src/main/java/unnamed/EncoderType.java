/*
 * Encoder kinds, which Conveyor maps to indices 0 to 2 in this order.
 */
package unnamed;

public enum EncoderType
{
    NO_ENCODER,
    INCREMENTAL,
    ABSOLUTE
}
