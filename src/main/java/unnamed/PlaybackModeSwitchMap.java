/*
 * Static table indexed by TuningMode ordinal that gives TRACK case 1 and TEACH case 2; the slot of
 * any other constant, or of a constant missing at run time, stays 0.
 */
package unnamed;

final class PlaybackModeSwitchMap {

	static final int[] $SwitchMap$unnamed$PlaybackMode = new int[TuningMode.values().length];

	static {
		try {
			$SwitchMap$unnamed$PlaybackMode[TuningMode.TRACK.ordinal()] = 1;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			$SwitchMap$unnamed$PlaybackMode[TuningMode.TEACH.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
	}

}
