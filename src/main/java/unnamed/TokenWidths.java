/*
 * Abstract set of sixteen integer widths that subclasses supply, plus one width derived from three
 * of them.
 */
package unnamed;

public abstract class TokenWidths {
    
    
    public abstract int getLongWidth();
    public abstract int getThisWidth();
    public abstract int getVoidWidth();
    public abstract int getBreakWidth();
    public abstract int getCatchWidth();
    public abstract int getClassWidth();
    public abstract int getConstWidth();
    public abstract int getFinalWidth();
    public abstract int getShortWidth();
    public abstract int getSuperWidth();
    public abstract int getThrowWidth();
    public abstract int getWhileWidth();
    public abstract int getDoubleWidth();
    public abstract int getImportWidth();
    public abstract int getNativeWidth();
    public abstract int getPublicWidth();
    
    /**
     * Final, so every subclass derives it the same way. With DefaultTokenWidths it is 501 - 50 -
     * 30 = 421; it turns negative if catch plus class exceed this width.
     */
    public final int getRemainingWidth() {
        return (getThisWidth() - getCatchWidth() - getClassWidth());
    }

}
