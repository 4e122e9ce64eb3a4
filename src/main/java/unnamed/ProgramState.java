package unnamed;

/**
 * Declaration order fixes the ordinals that fromValue maps.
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
    public static ProgramState fromValue(int index) {
        if (index >= 0 && index <= 6)
            return states[index];
        return ERROR;
    }
}
