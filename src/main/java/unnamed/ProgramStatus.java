package unnamed;

/**
 * Program status flags that start at zero, with validPC at -1.
 */
public class ProgramStatus {

    public int errorState = 0;
    public int executableState = 0;
    public int validState = 0;
    /**
     * -1 means no program counter has been set.
     */
    public int validPC = -1;

    public StatusData data = new StatusData();

    /**
     * Clears the flags and PC but leaves data alone, so its contents survive a reset.
     */
    public void reset() {
        errorState = 0;
        executableState = 0;
        validState = 0;
        validPC = -1;
    }

    /**
     * The flags are copied by value and data through copyTo into a new StatusData.
     */
    public final ProgramStatus copy() {
        ProgramStatus c = new ProgramStatus();
        c.errorState = errorState;
        c.executableState = executableState;
        c.validState = validState;
        c.validPC = validPC;
        data.copyTo(c.data);
        return c;
    }
}
