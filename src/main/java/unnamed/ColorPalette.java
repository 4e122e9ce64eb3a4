package unnamed;

import java.awt.Color;

/**
 * Fixed colours; navy matches ScreenTheme.backgroundColor, and each call builds a new Color.
 */
public class ColorPalette {
    

    public static Color navyColor() {
       return new Color(23, 59, 127);
    }

    /** The light background of the screens' panels. */
    public static Color panelColor() {
        return new Color(248, 248, 248);
    }
}
