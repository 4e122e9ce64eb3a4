package unnamed;

public final class PlaybackCommandSwitchMap {

	/**
	 * Maps each ordinal to a case number from 1 to 6. Zero means no case.
	 */
	public static final int[] $SwitchMap$unnamed$PlaybackCommand = new int[PlaybackCommand.values().length];

	static {
		// Each entry is guarded separately, so a constant missing at run time leaves only its own
		// slot at 0.
		try {
			$SwitchMap$unnamed$PlaybackCommand[PlaybackCommand.MOVE_BWD.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[PlaybackCommand.MOVE_FWD.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[PlaybackCommand.SLOWDOWN.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[PlaybackCommand.TRACK.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[PlaybackCommand.TRACK_RECORD.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			$SwitchMap$unnamed$PlaybackCommand[PlaybackCommand.TRACK_RECORD_IDLE.ordinal()] = 6;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

	}
}
