/*
 * A calibration-type program item holding a six-value pose, stored as three positions in meters
 * then three rotations in radians, with conversions to and from millimeters and degrees. Copies
 * get their own coordinate array; equality comes from ProgramItem and ordering from the name.
 */
package unnamed;

public class NamedPose extends ProgramItem implements Comparable {
    public double coordinates[] = new double[] { 0, 0, 0, 0, 0, 0 };

    public NamedPose() {
        super(ComponentType.CALIBRATION);
    }

    protected NamedPose(ComponentType type) {
        super(type);
    }

    public NamedPose(long id) {
        super(id, ComponentType.CALIBRATION);
    }

    protected NamedPose(long id, ComponentType type) {
        super(id, type);
    }

    public NamedPose copy() {
        return copy(false);
    }

    @Override
    public NamedPose copy(boolean deep) {
        NamedPose pose = (NamedPose) super.copy(deep);
        if (pose == null) {
            return null;
        }
        // copy coords
        pose.coordinates = coordinates.clone();
        return pose;
    }

    // coordinates are stored in meters and radians
    public double[] toMillimetersAndDegrees() {
        // For example, 0.25 m gives 250 mm and π rad gives 180°.
        final double values[] = new double[6];
        for (int i = 0; i < 3; i++) {
            values[i] = coordinates[i] * 1000.0;
        }
        for (int i = 3; i < 6; i++) {
            values[i] = coordinates[i] * 180.0 / Math.PI;
        }
        return values;
    }

    /** The coordinates with the rotation turned from radians into degrees; the position as it is. */
    public double[] toDoubles() {
        final double values[] = coordinates.clone();
        for (int i = 3; i < 6; i++) {
            values[i] = coordinates[i] * 180.0 / Math.PI;
        }
        return values;
    }

    /**
     * Reads the first six values and writes them into the existing array; for example 250 mm gives
     * 0.25 m and 180° gives π.
     */
    public final void setFromMillimetersAndDegrees(double[] values) {
        for (int i = 0; i < 3; i++) {
            coordinates[i] = values[i] / 1000.0;
        }
        for (int i = 3; i < 6; i++) {
            coordinates[i] = values[i] * Math.PI / 180.0;
        }
    }

    public double[] getCoordinates() {
        // Returns a copy, so callers cannot change the pose through it.
        return coordinates.clone();
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NamedPose) {
            return super.equals((NamedPose) o);
        }
        return false;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof NamedPose) {
            return name.compareTo(o.toString());
        } else if (o instanceof String) {
            return name.compareTo((String) o);
        }
        return 0;
    }

    @Override
    public ProgramItem copyAsItem() {
        return copy();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
