/*
 * Session whose output fields are the target speed fraction and the actual digital output bits,
 * and which declares no input fields.
 */
package unnamed;

import java.util.EnumSet;

public final class SignalSet extends RtdeSession {

	@Override
	public final EnumSet getOutputFields() {
		return EnumSet.of(RobotDataField.target_speed_fraction, RobotDataField.actual_digital_output_bits);
	}

	@Override
	public final EnumSet getInputFields() {
		// Null means no input fields.
		return null;
	}
}
