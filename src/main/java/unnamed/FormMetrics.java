/*
 * Declares, as abstract getters, the pixel sizes a form layout needs: the panel with its header,
 * footer and paddings, form rows, captions, inputs, lists, selectors, unit labels and action
 * buttons; each concrete subclass supplies every value.
 */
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
}
