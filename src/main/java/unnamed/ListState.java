package unnamed;

/**
 * When a list last took its items from their setting.
 */
public final class ListState {
    /**
     * A new ListState holds 0 here until the first sync sets it.
     */
    public long syncTime;
}
