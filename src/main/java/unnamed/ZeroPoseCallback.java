package unnamed;

/**
 * Reset clears the teach view's range to 0 to 0.
 */
final class ZeroPoseCallback implements RecordNameListener {

    private TeachModeNodeView teachModeView;
        
    ZeroPoseCallback(TeachModeNodeView view) {
        this.teachModeView = view;
    }

    @Override
    public final void reset() {
        
        this.teachModeView.setRange(0L, 0L);
    }

}
