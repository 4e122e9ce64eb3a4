package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * Abstract source of layout sizes and fonts supplied by subclasses; the two colours are fixed for
 * all of them.
 */
public abstract class AppRuntime {
    
    public AppRuntime() {
        
        new ColorPalette();
    }
    
    public abstract ControlWidths getControlWidths();
    public abstract TokenWidths getTokenWidths();
    public abstract ShortKeywordWidths getShortKeywordWidths();
    public abstract ScrollWidths getScrollWidths();
    
    public abstract int getPanelWidth();
    public abstract int getPadding();
    public abstract int getRowHeight();
    public abstract int getLineHeight();
    public abstract int getBlockHeight();
    public abstract Font getTitleFont();
    public abstract Font getBodyFont();
    
    public abstract double getSpacing();
    
    public abstract Font getSmallFont();
    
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
