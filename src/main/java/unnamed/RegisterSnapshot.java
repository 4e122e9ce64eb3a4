/*
 * Holds one set of output masks, output values and input registers as public mutable fields, with
 * fixed-size register arrays allocated up front.
 */
package unnamed;

public final class RegisterSnapshot {

    public int speedSliderMask;
    public double speedSliderFraction;
    public int standardDigitalOutputMask;
    public int configurableDigitalOutputMask;
    public int standardDigitalOutput;
    public int configurableDigitalOutput;
    public int standardAnalogOutputMask;
    public int standardAnalogOutputType;
    public double standardAnalogOutput0;
    public double standardAnalogOutput1;
    public int inputBitRegisters0To31;
    public int inputBitRegisters32To63;
    /**
     * Sized 128, twice the 64 bits that the two int fields above can hold.
     */
    public final boolean[] inputBitRegisters = new boolean[128];
    public final int[] intRegisters = new int[48];
    public final double[] doubleRegisters = new double[48];
    public final double[] externalForceTorque = new double[6];
}
