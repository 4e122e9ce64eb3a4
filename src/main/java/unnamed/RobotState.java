/*
 * Holds one sample of robot controller state as public mutable fields, with most arrays allocated
 * at length six and a few at three, 48 or 128. Each instance gets its own arrays when it is
 * constructed. FieldCodec implementations read a field from a DataInputStream and copy it between
 * two instances. FtRawWrenchCodec's copy uses the target array's length, so the source array must
 * be at least as long.
 */
package unnamed;

public final class RobotState {
    public double ioCurrent;
    public double[] targetQ = new double[6];
    public double[] targetQd = new double[6];
    public double[] targetQdd = new double[6];
    public double[] targetCurrent = new double[6];
    public double[] targetMoment = new double[6];
    public double[] actualQ = new double[6];
    public double[] actualQd = new double[6];
    public double[] actualCurrent = new double[6];
    public double[] jointControlOutput = new double[6];
    public double[] actualTcpPose = new double[6];
    public double[] actualTcpSpeed = new double[6];
    public double[] actualTcpForce = new double[6];
    public double[] targetTcpPose = new double[6];
    public double[] targetTcpSpeed = new double[6];
    public long timestamp;
    public double[] standardAnalogInput1 = new double[6];
    public double actualExecutionTime;
    public int jointMode;
    public int[] jointTemperatures = new int[6];
    public int toolAnalogInputTypes;
    public int toolMode;
    /**
     * Length three, unlike the six-element arrays around it.
     */
    public double[] tcpForceScalar = new double[3];
    public double safetyMode;
    public double robotMode;
    public double actualMainVoltage;
    public double actualRobotVoltage;
    public double actualRobotCurrent;
    public double actualJointVoltage;
    public double[] payload = new double[6];
    public long actualDigitalOutputBits;
    /**
     * Null until something sets it; ProgramState.fromValue maps any index outside 0 to 6 to ERROR
     * instead of throwing.
     */
    public ProgramState programState;
    public double[] standardAnalogInput0 = new double[3];
    public double[] standardAnalogOutput1 = new double[3];
    public int toolOutputMode;
    public int speedScaling;
    public int toolDigitalOutput1Mode;
    public double targetSpeedFraction;
    public double actualMomentum;
    public double safetyStatusBits;
    public double safetyStatus;
    public double elbowPosition;
    public int elbowVelocity;
    public int robotStatusBits;
    public double toolAnalogInput1;
    public double standardAnalogOutput0;
    public int toolAccelerometer;
    public int toolAnalogInput0;
    public double toolTemperature;
    public double toolOutputVoltage;
    public double toolOutputCurrent;
    public double euromapVoltage;
    public double euromapCurrent;
    public double euromapInputBits;
    public int euromapOutputBits;
    public int scriptControlLine;
    /**
     * Holds 128 flags, more than the 64 bits that the two int fields for bits 0 to 63 can carry.
     */
    public boolean[] outputBitRegisters = new boolean[128];
    public int[] inputIntRegisters = new int[48];
    public double[] inputDoubleRegisters = new double[48];
    public int inputBitRegisters0To31;
    public int inputBitRegisters32To63;
    public boolean[] inputBitRegisters = new boolean[128];
    public int[] outputIntRegisters = new int[48];
    public double[] outputDoubleRegisters = new double[48];
    public int outputBitRegisters0To31;
    public int outputBitRegisters32To63;
    public int toolDigitalOutput0Mode;
    public double actualDigitalInputBits;
    public double[] payloadCog = new double[3];
    public int analogIoTypes;
    /**
     * Filled by FtRawWrenchCodec, whose copy needs both arrays to have at least this length.
     */
    public double[] ftRawWrench = new double[6];
}
