package unnamed;

/**
 * The side of the tracker's transmitter that the tracked sensor stays on; the tracker numbers
 * them 0 to 5 in this order.
 */
public enum Hemisphere {
    FRONT, BACK, LEFT, RIGHT, TOP, BOTTOM;

    /** The hemisphere whose name is the label; an unknown or empty label gives FRONT. */
    public static Hemisphere fromLabel(String label) {
        // Matches on toString, so the label must equal the constant name exactly, case included;
        // null also falls through to FRONT.
        for (Hemisphere hemisphere : values()) {
            if (hemisphere.toString().equals(label)) {
                return hemisphere;
            }
        }
        return FRONT;
    }
}
