/*
 * Widths come in four grouped objects, while panel width, padding, row, line and block heights
 * stay single ints; spacing alone is a double, and three fonts cover titles, body and small text.
 */
package unnamed;

import java.awt.Font;

/**
 * Abstract source of layout sizes and fonts supplied by subclasses, by width groups.
 */
public abstract class LayoutTheme {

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
}
