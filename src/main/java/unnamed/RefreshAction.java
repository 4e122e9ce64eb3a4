package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Cancel on the outputs tab: shows the stored outputs mask again, dropping the switches' edits.
 */
final class RefreshAction extends MouseAdapter {
    private final InstallationPanelView view;

    RefreshAction(InstallationPanelView view) {
        this.view = view;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        view.outputPanel.setOutputMask(DeviceRegistry.getOutputsEnable());
    }
}
