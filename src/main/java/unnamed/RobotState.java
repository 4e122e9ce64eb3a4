package unnamed;

/**
 * Plain mutable holder for one decoded sample of controller data.
 */
public final class RobotState {
    public double timeAux;
    /**
     * Per-joint arrays have six entries, one per joint; readers and copies depend on that length.
     */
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
    public double[] actualDigitalInput = new double[6];
    public double controlTime;
    public int jointModeCount;
    public int[] jointTemperatures = new int[6];
    public int jointModeIndex;
    public int toolModeCount;
    /**
     * These three-element arrays hold three values, not six.
     */
    public double[] tcpForceScalar = new double[3];
    public double safetyMode;
    public double robotMode;
    public double actualMainVoltage;
    public double actualRobotVoltage;
    public double actualRobotCurrent;
    public double actualJointVoltage;
    public double[] actualDigitalOutput = new double[6];
    public long ioTimestamp;
    /**
     * Starts out null until it is set.
     */
    public ProgramState programState;
    public double[] analogInputs = new double[3];
    public double[] analogOutputs = new double[3];
    public int toolOutputMode;
    public int speedScaling;
    public int speedScalingAlt;
    public double targetSpeedFraction;
    public double actualMomentum;
    public double safetyStatusBits;
    public double runtimeState;
    public double elbowPosition;
    public int elbowVelocity;
    public int robotStatusBits;
    public double toolAnalogInputCount;
    public double toolAnalogOutput;
    public int toolAccelerometer;
    public int toolAnalogInput0;
    public double toolTemperature;
    public double toolOutputVoltage;
    public double toolOutputCurrent;
    public double euromapVoltage;
    public double euromapCurrent;
    public double euromapInputBits;
    public int euromapOutputBits;
    public int programIdx;
    /**
     * Bit arrays have 128 entries and register arrays have 48, matching the register numbering in
     * RobotDataField.
     */
    public boolean[] flags = new boolean[128];
    public int[] inputIntRegisters = new int[48];
    public double[] inputDoubleRegisters = new double[48];
    public int inputBitCount;
    public int inputIntCount;
    public boolean[] inputBits = new boolean[128];
    public int[] outputIntRegisters = new int[48];
    public double[] outputDoubleRegisters = new double[48];
    /**
     * The output double registers under the name the runners read them by.
     */
    public final double[] registers = outputDoubleRegisters;
    public int programRunCount;
    public int programPauseCount;
    public int programStateIdx;
    public double setpointScalar;
    public double[] tcpOffset = new double[3];
    public int programMode;
    /**
     * Filled by StateSerializer, whose copy needs both arrays to have at least this length.
     */
    public double[] jointPositions = new double[6];
}
