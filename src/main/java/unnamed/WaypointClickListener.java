/*
 * Mouse listener on the calibration view's set-point button: it shows the waypoint card on the
 * shared card panel and passes the calibration view's current frame to the waypoint view as its
 * reference frame.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WaypointClickListener extends MouseAdapter {
    private FramesView view;

    WaypointClickListener(final FramesView view) {
        this.view = view;
    }

    @Override
    public final void mousePressed(final MouseEvent event) {
        final CardLayout cl = (CardLayout) view.cardPanel.getLayout();
        cl.show(view.cardPanel, PanelCard.WAYPOINT.name());
        view.waypointView.setReferenceFrame(view.calibrationView.frame);
    }
}
