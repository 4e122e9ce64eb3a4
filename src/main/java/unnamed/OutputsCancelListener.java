package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Cancel on the outputs tab: shows the stored outputs mask again, dropping the switches' edits.
 */
final class OutputsCancelListener extends MouseAdapter {
    private final OutputsView view;

    OutputsCancelListener(OutputsView view) {
        this.view = view;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // This runs on press, not release, and makes the switches show the stored mask again.
        view.outputPanel.setOutputMask(DeviceRegistry.getOutputsEnable());
    }
}
