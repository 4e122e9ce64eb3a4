package unnamed;

/**
 * A reply frame from a tracker: length, command and value bytes, with the last error it reported.
 */
public class TrackerReply {

    /**
     * All byte fields start at the values that clearBytes restores.
     */
    public int length = 0;
    public int command = 0;
    /** Value byte of an ack. */
    public int extra = 0;
    /**
     * Value byte of a status reply; -1 means none has come.
     */
    public int value = -1;

    public ErrorInfo info = new ErrorInfo();

    /**
     * Clears the bytes but leaves info alone, so its contents survive a reset.
     */
    public void clearBytes() {
        length = 0;
        command = 0;
        extra = 0;
        // -1 rather than 0, so a cleared reply reads as "no status received".
        value = -1;
    }

    /**
     * The bytes are copied by value and info through copyTo into a new ErrorInfo.
     */
    public final TrackerReply replyCopy() {
        // info keeps the new ErrorInfo made for the copy, so later changes to this reply's info do
        // not reach it.
        TrackerReply c = new TrackerReply();
        c.length = length;
        c.command = command;
        c.extra = extra;
        c.value = value;
        info.copyTo(c.info);
        return c;
    }
}
