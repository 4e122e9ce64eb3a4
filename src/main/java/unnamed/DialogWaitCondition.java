package unnamed;

/**
 * What a result dialog waits for before it returns.
 */
public interface DialogWaitCondition {
    /**
     * True once the dialog may return; false keeps it waiting.
     */
    boolean isDone();
}
