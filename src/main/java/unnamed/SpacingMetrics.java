package unnamed;

/**
 * Pixel sizes of a view's main grid and its margins.
 */
public abstract class SpacingMetrics {
    public abstract int getPanelWidth();

    public abstract int getPanelHeight();

    /**
     * ScreenTheme.getMargin and getMarginX both return this value.
     */
    public abstract int getMargin();

    public abstract int getTitleHeight();
}
