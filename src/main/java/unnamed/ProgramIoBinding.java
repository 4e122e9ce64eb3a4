/*
 * Declares which robot outputs an RTDE session reads and which input registers it writes, and
 * wraps both in typed methods. Setters only stage values in a private RegisterSnapshot, which
 * sendInputs hands to writeInputs in one call. Getters read the RobotState that readState fills
 * through readOutputs. So a setter has no effect on the session before the next sendInputs, and
 * getters report whatever the last readState produced.
 */
package unnamed;

import java.util.EnumSet;

/**
 * Declares the robot output and input fields in use and reads and writes their register values.
 */
public final class ProgramIoBinding extends RtdeSession {
	/**
	 * Input values staged by the set methods; only sendInputs passes it on.
	 */
	private final RegisterSnapshot snapshot;
	/**
	 * Output values copied in by readState; the get methods and isPlaying read it without
	 * refreshing it first.
	 */
	final RobotState robotState;
	
	public ProgramIoBinding() {
		snapshot = new RegisterSnapshot();
		robotState = new RobotState();
	}
	
	/**
	 * Register indexes used by the getters equal the numbers in these field names: getMode and
	 * getDigitalInputs read int registers 25 and 24, and getEncoderTicks reads double register 31,
	 * all listed here.
	 */
	@Override
	public final EnumSet getOutputFields() {
		return EnumSet.of(
			RobotDataField.actual_digital_output_bits,
			RobotDataField.output_bit_register_64,
			RobotDataField.output_int_register_24,
			RobotDataField.output_int_register_25,
			RobotDataField.output_int_register_26,
			RobotDataField.output_double_register_25,
			RobotDataField.output_double_register_26,
			RobotDataField.output_double_register_27,
			RobotDataField.output_double_register_28,
			RobotDataField.output_double_register_29,
			RobotDataField.output_double_register_30,
			RobotDataField.output_double_register_31,
			RobotDataField.output_double_register_32,
			RobotDataField.output_double_register_33,
			RobotDataField.output_double_register_34,
			RobotDataField.output_double_register_35,
			RobotDataField.output_double_register_36,
			RobotDataField.output_double_register_37,
			RobotDataField.output_double_register_38,
			RobotDataField.output_double_register_39,
			RobotDataField.output_double_register_40,
			RobotDataField.output_double_register_41,
			RobotDataField.output_double_register_42,
			RobotDataField.output_double_register_43,
			RobotDataField.runtime_state,
			RobotDataField.actual_TCP_pose,
			RobotDataField.target_speed_fraction
		);
	}
	
	/**
	 * The setters write only these registers: doubles 24 to 29 from setJoints, ints 24 to 27 from
	 * setBusy, setRunning and setIntRegisters, and bit 64 from setTracking.
	 */
	@Override
	public final EnumSet getInputFields() {
		return EnumSet.of(
			InputField.input_double_register_24,
			InputField.input_double_register_25,
			InputField.input_double_register_26,
			InputField.input_double_register_27,
			InputField.input_double_register_28,
			InputField.input_double_register_29,
			InputField.input_int_register_24,
			InputField.input_int_register_25,
			InputField.input_int_register_26,
			InputField.input_int_register_27,
			InputField.input_bit_register_64
		);
	}
	
	public final void sendInputs() {
		writeInputs(snapshot);
	}
	
	public final void readState() {
		readOutputs(robotState);
	}
	
	/**
	 * Compares against the program state captured by the last readState, not a fresh read.
	 */
	public final boolean isPlaying() {
		return robotState.programState == ProgramState.PLAYING;
	}
	
	public final int getMode() {
		return robotState.outputIntRegisters[25];
	}
	
	public final void updateTransform(RigidTransform transform) {
		transform.setFromPose(robotState.actualTcpPose);
	}
	
	public final double getEncoderTicks() {
		return robotState.outputDoubleRegisters[31];
	}
	
	/**
	 * Output int register 24 is widened to long, so a negative register value stays negative.
	 */
	public final long getDigitalInputs() {
		return robotState.outputIntRegisters[24];
	}
	
	/**
	 * Stores 1 for true and 0 for false in input int register 25; setBusy does the same for
	 * register 24.
	 */
	public final void setRunning(boolean value) {
		if (value) {
			snapshot.intRegisters[25] = 1;
		} else {
			snapshot.intRegisters[25] = 0;
		}
	}
	
	public final void setBusy(boolean value) {
		if (value) {
			snapshot.intRegisters[24] = 1;
		} else {
			snapshot.intRegisters[24] = 0;
		}
	}
	
	/**
	 * Copies the first six values of pose into input double registers 24 to 29. Extra values are
	 * ignored; a shorter array throws ArrayIndexOutOfBoundsException after the earlier registers
	 * are written, e.g. length 3 sets 24 to 26 and then fails.
	 */
	public final void setJoints(double[] pose) {
		snapshot.doubleRegisters[24] = pose[0];
		snapshot.doubleRegisters[25] = pose[1];
		snapshot.doubleRegisters[26] = pose[2];
		snapshot.doubleRegisters[27] = pose[3];
		snapshot.doubleRegisters[28] = pose[4];
		snapshot.doubleRegisters[29] = pose[5];
	}
	
	/**
	 * Both values go into input int registers 26 and 27 unchanged, without any range check.
	 */
	public final void setIntRegisters(int outputs, int activeOutputs) {
		snapshot.intRegisters[26] = outputs;
		snapshot.intRegisters[27] = activeOutputs;
	}
	
	public final void setTracking(boolean flag) {
		snapshot.inputBitRegisters[64] = flag;
	}
}
