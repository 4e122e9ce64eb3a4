/*
 * On reset, sets the teach-mode view's position with both arguments zero.
 */
package unnamed;

final class TeachNameListener implements RecordNameListener {

    private TeachModeNodeView teachModeView;
        
    TeachNameListener(TeachModeNodeView view) {
        this.teachModeView = view;
    }

    @Override
    public final void reset() {
        
        this.teachModeView.setPosition(0L, 0L);
    }

}
