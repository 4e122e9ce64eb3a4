package unnamed;

/**
 * One joystick button: its code is the input bit, or the server input index, it is read from.
 */
public final class JoystickButton {
    /**
     * Set once at construction; two buttons with equal codes read the same input.
     */
    public final int code;

    public JoystickButton(int code) {
        this.code = code;
    }
}
