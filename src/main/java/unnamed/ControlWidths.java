/*
 * Abstract source of four integer widths whose values each subclass supplies.
 */
package unnamed;

public abstract class ControlWidths {
    
   
    public abstract int getLongWidth();
    public abstract int getThisWidth();
    public abstract int getSwitchWidth();
    public abstract int getThrowsWidth();
}
