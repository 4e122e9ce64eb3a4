package unnamed;

/**
 * The fixed colours under the name the joystick screens use.
 */
public final class Palette extends ColorPalette {
}
