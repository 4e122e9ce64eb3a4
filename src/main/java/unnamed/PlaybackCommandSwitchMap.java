/*
 * Fills one static table, indexed by MotorCommand ordinal, with case numbers 1–6 for MOVE_BWD,
 * MOVE_FWD, SLOWDOWN, TRACK, TRACK_RECORD and TRACK_RECORD_IDLE; the slot of any other constant
 * stays 0.
 */
package unnamed;

public final class PlaybackCommandSwitchMap {

	public static final int[] $SwitchMap$unnamed$PlaybackCommand = new int[MotorCommand.values().length];

	static {
		// A constant missing at run time throws NoSuchFieldError, which is caught per entry, so
		// only that slot stays 0.
		try {
			$SwitchMap$unnamed$PlaybackCommand[MotorCommand.MOVE_BWD.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[MotorCommand.MOVE_FWD.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[MotorCommand.SLOWDOWN.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[MotorCommand.TRACK.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[MotorCommand.TRACK_RECORD.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[MotorCommand.TRACK_RECORD_IDLE.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

	}
}
