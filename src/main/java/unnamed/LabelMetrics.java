package unnamed;

/**
 * Pixel size of a label panel.
 */
public abstract class LabelMetrics {
    public abstract int getPanelWidth();

    /**
     * Both sizes are in pixels, and subclasses supply them.
     */
    public abstract int getPanelHeight();
}
