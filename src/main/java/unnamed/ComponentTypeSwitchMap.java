/*
 * Maps each ComponentType ordinal to a case number from 1 to 5. CALIBRATION gets no entry, so its
 * slot keeps 0.
 */
package unnamed;

final class ComponentTypeSwitchMap {
    static final int[] $SwitchMap$unnamed$ComponentType;

    static {
        // Each assignment has its own catch, so a missing enum constant leaves only its own slot
        // at 0 and the other slots still fill.
        $SwitchMap$unnamed$ComponentType = new int[ComponentType.values().length];
        try {
            $SwitchMap$unnamed$ComponentType[ComponentType.JOYSTICK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ComponentType[ComponentType.REFERENCE_FRAME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ComponentType[ComponentType.TRANSMITTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ComponentType[ComponentType.CONVEYOR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ComponentType[ComponentType.TRACKER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
