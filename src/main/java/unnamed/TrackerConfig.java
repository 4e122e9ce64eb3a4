/*
 * Tracker entry stored as a ProgramItem of type TRACKER, with public pose, calibration and
 * connection fields. Copies come from ProgramItem.copy, with the pose given its own array.
 * Equality is ProgramItem's, while ordering and toString use the name.
 */
package unnamed;

public final class TrackerConfig extends ProgramItem implements Comparable {
    

    public double[] pose = new double[] { 0, 0, 0, 0, 0, 0 };

    public int index = 0;

    public String label = "";

    public TrackerType trackerType = TrackerType.NONE;
    
    public String comment = "";

    /** Calibration result of the tracker, six values. */
    public double[] calibration = new double[] { 0, 0, 0, 0, 0, 0 };

    public int smoothing = 0;

    /** Network address of the tracker device. */
    public String ip = "";
    
    
    public TrackerConfig() {
        
        super(ComponentType.TRACKER);
    }
    
    /**
     * The long goes to ProgramItem; the int index field stays 0 until setIndex is called.
     */
    public TrackerConfig(long index) {
        
        super(index, ComponentType.TRACKER);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    
    private TrackerConfig copyTracker(boolean isRelative) {
    	
        TrackerConfig clone = (TrackerConfig) super.copy(isRelative);
        
        // A null copy from ProgramItem is passed on as null.
        if (clone == null) {
        	
        	return null;
        }
        
        // A new pose array, so editing the copy's pose leaves this one unchanged.
        clone.pose = (double[]) this.pose.clone();

        return clone;
    }
        
    @Override
    public final String toString() {
        
        return this.name;
    }
    
    @Override
    public final boolean equals(Object o) {
        
        // null and objects of other types are never equal, since instanceof is false for them.
        if (o instanceof TrackerConfig) {
        
            return super.equals((TrackerConfig) o);
        }
        
        return false;
    }
    
    @Override
    public final int compareTo(Object o) {
        
        // Another tracker compares by its toString, which is its name, and a String compares
        // directly, so "A" against "B" gives a negative result. Any other object compares as 0.
        if (o instanceof TrackerConfig) {
            
            return this.name.compareTo(o.toString());
        }
        
        if (o instanceof String) {
        
            return this.name.compareTo((String) o);
        }
        
        return 0;
        
    }

    @Override
    public final ProgramItem copy(boolean relative) {

        return copyTracker(relative);
    }

    @Override
    public final ProgramItem copy() {

        return copyTracker(false);
    }

    @Override
    public final Object clone() {

        return copyTracker(false);
    }


}
