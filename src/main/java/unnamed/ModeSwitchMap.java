/*
 * Maps TuningMode ordinals to case numbers: TRACK to 1, TEACH to 2, and any other mode to 0.
 */
package unnamed;

final class ModeSwitchMap {
    static final int[] $SwitchMap$unnamed$NodeMode;

    static {
        $SwitchMap$unnamed$NodeMode = new int[TuningMode.values().length];
        try {
            $SwitchMap$unnamed$NodeMode[TuningMode.TRACK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$NodeMode[TuningMode.TEACH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
