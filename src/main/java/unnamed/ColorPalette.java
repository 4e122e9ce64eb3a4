package unnamed;

import java.awt.Color;

/**
 * Fixed colours; navy matches ScreenTheme.backgroundColor, and each call builds a new Color.
 */
public class ColorPalette {
    

    public static Color navyColor() {
       return new Color(23, 59, 127);
    }

    public static Color lightColor() {
        return new Color(248, 248, 248);
    }

    // The light panel colour under the names the screens call it by.

    public static Color background() {
        return lightColor();
    }

    public static Color getBackground() {
        return lightColor();
    }

    public static Color getBackgroundColor() {
        return lightColor();
    }

    public static Color getPanelColor() {
        return lightColor();
    }
}
