package unnamed;

/**
 * Base class for named items identified by a numeric stamp.
 */
public abstract class ProgramItem implements Cloneable, Comparable {
    /** Display name shown in the UI. */
    protected String name = "";

    /** Identifier for this item. */
    protected long stamp;

    /** Component type tag. */
    private ComponentType type;

    /**
     * Create a new empty item with a fresh stamp.
     * @param type Type tag.
     */
    public ProgramItem(ComponentType type) {
        // The sleep spaces out successive ID requests by at least 10 ms, in case nextId is time
        // based.
        try {
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        this.stamp = ToolUtils.nextId();
        // Zero is never used as a stamp; it is bumped to 1.
        if (this.stamp == 0L) {
            ++this.stamp;
        }
        this.type = type;
    }

    /**
     * Create an item with an explicit stamp.
     * @param stamp Identifier.
     * @param type Type tag.
     */
    public ProgramItem(long stamp, ComponentType type) {
        // Takes the stamp as given, including zero or -1.
        this.stamp = stamp;
        this.type = type;
    }

    public ProgramItem copy() {
        return this.copy(false);
    }

    /**
     * Copy this item.
     * @param keepStamp Preserve stamp if true, else the copy gets -1.
     * @return Clone.
     */
    public ProgramItem copy(boolean keepStamp) {
        ProgramItem item = null;
        try {
            // Shallow clone; fields not reassigned below are shared with the original.
            item = (ProgramItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (keepStamp) {
            item.stamp = this.stamp;
        } else {
            // -1 marks a copy without an identity of its own.
            item.stamp = -1L;
        }
        item.name = this.name;
        item.type = this.type;
        return item;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String s) {
        this.name = s;
    }

    public final long getId() {
        return this.stamp;
    }

    public final void setStamp(long l) {
        this.stamp = l;
    }

    public final void refreshStamp() {
        this.stamp = ToolUtils.nextId();
    }

    /** This item as a ProgramItem copy, without its stamp. */
    public ProgramItem copyAsItem() {
        return this.copy();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ProgramItem) {
            ProgramItem programItem = (ProgramItem) o;
            // Equal only when both stamp and name match; hashCode is not overridden, so equal
            // items may hash differently.
            return programItem.stamp == this.stamp && programItem.name.equals(this.name);
        }
        return false;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof ProgramItem) {
            // Ordering is by name only, so items with the same name compare as 0 even when stamps
            // differ.
            return this.name.compareTo(((ProgramItem) o).name);
        }
        return 0;
    }

    @Override
    public Object clone() {
        // clone always drops the stamp, giving -1.
        return this.copy();
    }
}
