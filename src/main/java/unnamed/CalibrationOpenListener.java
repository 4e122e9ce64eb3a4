/*
 * Mouse listener that FramesView attaches to the waypoint view's save action: on press it shows
 * the calibration card on the shared card panel, then calls openView on the calibration view.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CalibrationOpenListener extends MouseAdapter {
    private FramesView view;

    CalibrationOpenListener(final FramesView view) {
        this.view = view;
    }

    @Override
    public final void mousePressed(final MouseEvent event) {
        final CardLayout cl = (CardLayout) view.cardPanel.getLayout();
        cl.show(view.cardPanel, PanelCard.CALIBRATION.name());
        view.calibrationView.openView();
    }
}
