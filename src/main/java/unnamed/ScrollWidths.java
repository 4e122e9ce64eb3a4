/*
 * Abstract pair of integer widths whose values each subclass supplies.
 */
package unnamed;

public abstract class ScrollWidths {
    
    
    public abstract int getLongWidth();
    public abstract int getThisWidth();
}
