/*
 * Five modes a decoder can run in, from none to quadrature or edge-based counting.
 */
package unnamed;

public enum DecoderMode {
    NO_DECODER,
    QUADRATURE,
    RISE_AND_FALL,
    RISING_EDGE,
    FALLING_EDGE;
}
