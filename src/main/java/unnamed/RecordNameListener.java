package unnamed;

/**
 * The view that owns a record-name field; it is told when the record changes.
 */
public interface RecordNameListener {
    /**
     * Called after the owning field's record has changed.
     */
    void reset();
}
