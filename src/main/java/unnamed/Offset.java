package unnamed;

/**
 * A displacement in metres, as a conveyor moved a tracked point.
 */
public final class Offset {
    /**
     * Each offset gets its own vector, so two offsets never share coordinates.
     */
    public final Vector3 coordinates = new Vector3();
}
