/*
 * Concrete LayoutTheme whose getters all return constants: integer sizes, a spacing of 28 as a
 * double, and bold DejaVu fonts at 11, 13 and 14 points. The four width-group getters hand out the
 * default implementations held in its final fields.
 */
package unnamed;

import java.awt.Font;

/**
 * Fixed values for every ScreenTheme setting. The width groups are created once per theme and the
 * same instance is returned on every call.
 */
public final class DefaultTheme extends LayoutTheme {
    
    
    private final ControlWidths controlWidths = new DefaultControlWidths();
    private final TokenWidths tokenWidths = new DefaultTokenWidths();
    private final ShortKeywordWidths shortKeywordWidths = new DefaultShortKeywordWidths();
    
    private final ScrollWidths scrollWidths = new DefaultScrollWidths();


            
    @Override
    public final ControlWidths getControlWidths() {
        return controlWidths;
    }

    @Override
    public final TokenWidths getTokenWidths() {
        return tokenWidths;
    }

    @Override
    public final ShortKeywordWidths getShortKeywordWidths() { 
        return shortKeywordWidths;
    }

    @Override
    public final ScrollWidths getScrollWidths() {
        return this.scrollWidths;
    }
    
    @Override
    public final int getPanelWidth() {
        return 200;
    }
    
    @Override
    public final int getPadding() {
        return 20;
    }
    
    @Override
    public final int getRowHeight() {
            
        return 26;
    }
    
    /**
     * Unlike the width groups, each font getter builds a new Font object on every call.
     */
    @Override
    public final Font getBodyFont() {
        
        return new Font("DejaVu", Font.BOLD, 13);
    }
    
    @Override
    public final double getSpacing() {
        // The int literal 28 is widened and returned as 28.0.
        return 28;
    }
    
    
    @Override
    public final Font getSmallFont() {
        
        return new Font("DejaVu", Font.BOLD, 11);
    }
    
    @Override 
    public final int getLineHeight() {
        return 24;
    }
    
    @Override
    public final int getBlockHeight() {
        return 115;
    }
    
    @Override
    public final Font getTitleFont() {
        return new Font("DejaVu", Font.BOLD, 14);
    }
    

}
