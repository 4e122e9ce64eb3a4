package unnamed;

/**
 * Thrown when the licence daemon answers with a reply of another type than expected.
 */
public final class PoseException extends Exception {
}
