package unnamed;

/**
 * Where the installation tabs hand their edited settings on to be kept.
 */
public final class ToolRegistry {
    /** The joystick configurations; the joystick tab stores an edited configuration here. */
    public static final Setting current = new Setting();

    /**
     * Private because the class holds only static members and is never instantiated.
     */
    private ToolRegistry() {
    }

    /** Stores which digital outputs the plug-in may set (the bits of 0x300ff). */
    public static void update(int outputsEnable) {
        // The mask is passed on unchanged; DeviceRegistry decides what the bits mean.
        DeviceRegistry.setOutputsEnable(outputsEnable);
    }

    public static final class Setting {
        /** Puts the configuration in place of the stored one with its id and saves the list. */
        public void setSetting(ProgramItem item) {
            DeviceRegistry.joystick.replace(item);
        }
    }
}
