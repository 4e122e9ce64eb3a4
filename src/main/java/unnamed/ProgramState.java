package unnamed;

/**
 * Declaration order fixes the ordinals that fromIndex maps.
 */
public enum ProgramState {
    STOPPING,
    STOPPED,
    PLAYING,
    PAUSING,
    PAUSED,
    RESUMING,
    ERROR;

    private static final ProgramState[] states = values();

    /**
     * Any index outside 0 to 6 maps to ERROR rather than throwing.
     */
    public static ProgramState fromIndex(int index) {
        if (index >= 0 && index <= 6)
            return states[index];
        return ERROR;
    }
}
