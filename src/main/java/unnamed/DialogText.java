package unnamed;

/**
 * Texts of the installation screens and dialogs, and the default data they start from.
 */
public final class DialogText {
    private DialogText() {
    }

    /** The four joystick buttons (move, record, forward, backward) on inputs 0 to 3. */
    public static MarkerShape[] getMarkerShapes() {
        return new MarkerShape[] { new MarkerShape(0), new MarkerShape(1), new MarkerShape(2), new MarkerShape(3) };
    }
}
