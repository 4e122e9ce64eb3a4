/*
 * Builds two static lookup tables that turn enum constants into small case numbers: ComponentType
 * ordinals map to 1–6 and TrackerType ordinals to 1–3, and every other slot stays 0. Each table is
 * sized by values().length, so it has a slot for every constant present at run time.
 */
package unnamed;

public final class EnumSwitchMaps {

	static final int[] $SwitchMap$unnamed$TrackerType;

	public static final int[] $SwitchMap$unnamed$ComponentType = new int[ComponentType.values().length];

	static {
		try {
			// Each entry has its own try, so a constant missing at run time raises
			// NoSuchFieldError for that entry only; the error is swallowed, that slot stays 0, and
			// later entries are still filled.
			$SwitchMap$unnamed$ComponentType[ComponentType.JOYSTICK.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$ComponentType[ComponentType.REFERENCE_FRAME.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$ComponentType[ComponentType.TRANSMITTER.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$ComponentType[ComponentType.CONVEYOR.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$ComponentType[ComponentType.CALIBRATION.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$ComponentType[ComponentType.TRACKER.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		// The TrackerType table is filled in the same block, after the ComponentType table.
		$SwitchMap$unnamed$TrackerType = new int[TrackerType.values().length];
		try {
			$SwitchMap$unnamed$TrackerType[TrackerType.OPEN_VR.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$TrackerType[TrackerType.POSE_TRACKER.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$TrackerType[TrackerType.FORCE_TORQUE.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}
}
