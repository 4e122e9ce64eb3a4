package unnamed;

/**
 * One joystick button: its code is the input bit, or the server input index, it is read from.
 */
public final class MarkerShape {
    public final int code;

    public MarkerShape(int code) {
        this.code = code;
    }
}
