/*
 * Mouse listener that switches the shared card panel back to the calibration card when pressed;
 * FramesView attaches it to the waypoint view's cancel action.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CalibrationClickListener extends MouseAdapter {

    private FramesView view;

    CalibrationClickListener(final FramesView view) {
        this.view = view;
    }

    @Override
    public final void mousePressed(final MouseEvent event) {
        final CardLayout cl = (CardLayout) view.cardPanel.getLayout();
        cl.show(view.cardPanel, PanelCard.CALIBRATION.name());
    }

}
