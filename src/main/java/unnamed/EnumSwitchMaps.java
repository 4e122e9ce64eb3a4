package unnamed;

public final class EnumSwitchMaps {

	static final int[] $SwitchMap$unnamed$InputDevice;

	/**
	 * Case numbers run from 1 for each constant, and a guarded entry whose constant is missing
	 * stays 0.
	 */
	public static final int[] $SwitchMap$unnamed$SetupItem = new int[ComponentType.values().length];

	static {
		try {
			$SwitchMap$unnamed$SetupItem[ComponentType.JOYSTICK.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[ComponentType.REFERENCE_FRAME.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[ComponentType.TRANSMITTER.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[ComponentType.CONVEYOR.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[ComponentType.CALIBRATION.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$SetupItem[ComponentType.TRACKER.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		// The InputDevice table is filled in the same block, after the SetupItem table.
		$SwitchMap$unnamed$InputDevice = new int[TrackerType.values().length];
		try {
			$SwitchMap$unnamed$InputDevice[TrackerType.OPEN_VR.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$InputDevice[TrackerType.POSE_TRACKER.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$InputDevice[TrackerType.FORCE_TORQUE.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}
}
