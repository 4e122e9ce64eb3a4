/*
 * Abstract group of four integer widths; DefaultShortKeywordWidths sets each of them to 15.
 */
package unnamed;

public abstract class ShortKeywordWidths {
    
    public abstract int getReturnWidth();
    public abstract int getVoidWidth();
    public abstract int getStaticWidth();
    public abstract int getBreakWidth();

}
