package unnamed;

final class PlaybackModeSwitchMap {

	/**
	 * TRACK is case 1 and TEACH is case 2.
	 */
	static final int[] $SwitchMap$unnamed$PlaybackMode = new int[PlaybackMode.values().length];

	static {
		try {
			$SwitchMap$unnamed$PlaybackMode[PlaybackMode.TRACK.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$PlaybackMode[PlaybackMode.TEACH.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}

}
