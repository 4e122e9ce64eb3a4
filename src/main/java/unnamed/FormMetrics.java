package unnamed;

/**
 * Pixel sizes of form layouts.
 */
public abstract class FormMetrics {
    public abstract int getPanelWidth();

    public abstract int getPanelHeight();

    public abstract int getOuterPadding();

    public abstract int getHeaderHeight();

    public abstract int getFooterHeight();

    public abstract int getFormRowHeight();

    public abstract int getFormRowSpacing();

    public abstract int getCaptionWidth();

    public abstract int getActionButtonHeight();

    public abstract int getInnerPadding();

    public abstract int getInputWidth();

    public abstract int getInputHeight();

    public abstract int getListWidth();

    public abstract int getActionButtonWidth();

    public abstract int getSelectorWidth();

    public abstract int getUnitWidth();

    // The sizes below under the names the conveyor tab calls them by.

    /** The height of a screen's title row. */
    public int getTinyGap() {
        return getHeaderHeight();
    }

    /** The width of a list of configurations. */
    public int getMediumGap() {
        return getListWidth();
    }

    /** The space between a list and the panel beside it. */
    public int getLargeGap() {
        return getOuterPadding();
    }

    /** The width of the panel beside a list. */
    public int getGap() {
        return getInputWidth();
    }
}
