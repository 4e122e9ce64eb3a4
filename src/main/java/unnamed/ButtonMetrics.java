package unnamed;

/**
 * Pixel margins around a button.
 */
public abstract class ButtonMetrics {
    /**
     * All margins are in pixels; subclasses give one value for each side.
     */
    public abstract int getTopMargin();

    public abstract int getBottomMargin();

    public abstract int getLeftMargin();

    public abstract int getRightMargin();
}
