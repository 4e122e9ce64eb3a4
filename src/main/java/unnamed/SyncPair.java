package unnamed;

public final class SyncPair {
    public final Buffer buffer;
    public final Counter counter;

    /**
     * The argument only sizes the buffer; each pair gets its own new buffer and counter.
     */
    public SyncPair(int i) {
        this.buffer = new Buffer(i);
        this.counter = new Counter();
    }
}
