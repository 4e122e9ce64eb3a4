package unnamed;

/**
 * Maps the NodeMode ordinal to switch labels; an unlisted mode keeps 0, and a missing constant is
 * skipped so loading does not fail.
 */
final class ModeSwitchMap {
    static final int[] $SwitchMap$unnamed$NodeMode;

    static {
        $SwitchMap$unnamed$NodeMode = new int[NodeMode.values().length];
        try {
            $SwitchMap$unnamed$NodeMode[NodeMode.TRACK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$NodeMode[NodeMode.TEACH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
