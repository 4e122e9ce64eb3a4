package unnamed;

public final class EnumSwitchMaps {

	static final int[] $SwitchMap$unnamed$InputDevice;

	/**
	 * Case numbers run from 1 for each constant, and a guarded entry whose constant is missing
	 * stays 0.
	 */
	public static final int[] $SwitchMap$unnamed$SetupItem = new int[SetupItem.values().length];

	static {
		try {
			$SwitchMap$unnamed$SetupItem[SetupItem.JOYSTICK.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[SetupItem.REFERENCE_FRAME.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[SetupItem.TRANSMITTER.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[SetupItem.CONVEYOR.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[SetupItem.CALIBRATION.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[SetupItem.TRACKER.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		// The InputDevice table is filled in the same block, after the SetupItem table.
		$SwitchMap$unnamed$InputDevice = new int[InputDevice.values().length];
		try {
			$SwitchMap$unnamed$InputDevice[InputDevice.OPEN_VR.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$InputDevice[InputDevice.POSE_TRACKER.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$InputDevice[InputDevice.FORCE_TORQUE.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}
}
