package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * The theme of the plug-in's screens: layout sizes and fonts supplied by subclasses; the two colours are fixed for
 * all of them.
 */
public abstract class AppRuntime {
    
    public AppRuntime() {
        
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
