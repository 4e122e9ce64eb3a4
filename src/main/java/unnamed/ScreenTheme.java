package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * The theme of the plug-in's screens: layout sizes and fonts supplied by subclasses; the two colours are fixed for
 * all of them.
 */
public abstract class ScreenTheme {
    
    public ScreenTheme() {
        
        // The ColorPalette instance is discarded; only its constructor runs.
        new ColorPalette();
    }
    
    public abstract SpacingMetrics getSpacingMetrics();
    public abstract FormMetrics getFormMetrics();
    public abstract ButtonMetrics getButtonMetrics();
    public abstract LabelMetrics getLabelMetrics();
    
    public abstract int getSidebarWidth();
    public abstract int getIconSize();
    public abstract int getToolbarHeight();
    public abstract int getRowHeight();
    public abstract double getLineHeight();
    public abstract int getDefaultColumnWidth();
    public abstract Font getTitleFont();
    public abstract Font getLabelFont();
    public abstract Font getMonospaceFont();
    
    // The members below are the above under the names the screens call them by.
    
    public Font getFont() {
        return getLabelFont();
    }
    
    public Font labelFont() {
        return getLabelFont();
    }
    
    public Font font() {
        return getLabelFont();
    }
    
    /**
     * Spacing is the row height, not a value from the spacing metrics.
     */
    public int spacing() {
        return getRowHeight();
    }
    
    public int iconWidth() {
        return getIconSize();
    }
    
    /** The height of a text field or a one-line control. */
    public int getFieldHeight() {
        return getRowHeight();
    }
    
    /** The margin of a program node's main grid. */
    public int getMargin() {
        // Taken from the spacing metrics, unlike spacing(), which returns the row height.
        return getSpacingMetrics().getMargin();
    }

    public int getMarginX() {
        return getMargin();
    }

    public Font getHeaderFont() {
        return getLabelFont();
    }

    public int getComponentHeight() {
        return getFieldHeight();
    }
    
    /** The height of one row of an installation form. */
    public int getUnit() {
        return getFormMetrics().getFormRowHeight();
    }
    
    /** The sizes of a program node's main grid. */
    public SpacingMetrics getLayout() {
        return getSpacingMetrics();
    }
    
    public SpacingMetrics getSizes() {
        return getSpacingMetrics();
    }
    
    /** The sizes of an installation screen. */
    public FormMetrics getDimensions() {
        return getFormMetrics();
    }

    public FormMetrics getStyle() {
        return getFormMetrics();
    }

    /** The height of one row of the conveyor tab. */
    public int getGap() {
        // Same value as getUnit: the form row height.
        return getFormMetrics().getFormRowHeight();
    }
    
    /** The colour of buttons and tabs: the background colour. */
    public static Color getPrimaryColor() {
        // Returns a new Color on each call, so compare colours with equals, not ==.
        return backgroundColor();
    }
    
    /**
     * Also a new Color on each call.
     */
    public static Color accentColor() {
        return new Color(98, 195, 233);
    }
    
    /**
     * Same RGB values as ColorPalette.navyColor; each call returns a new Color.
     */
    public static Color backgroundColor() {
        return new Color(23, 59, 127);
    }
    

}
