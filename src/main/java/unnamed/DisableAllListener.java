package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Switches the plug-in off in this installation (the setting "enable") and hides the outputs.
 */
final class DisableAllListener extends MouseAdapter {
    private final OutputsView view;

    DisableAllListener(OutputsView view) {
        this.view = view;
    }

    /**
     * Acts on mouse press, before any release.
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        // The registry is switched off first, then the output panel is hidden.
        DeviceRegistry.setEnabled(false);
        TrajectoryFilter.configure(view.outputPanel, false);
    }
}
