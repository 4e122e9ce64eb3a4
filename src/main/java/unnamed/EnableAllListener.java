package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Switches the plug-in on in this installation (the setting "enable": the installation script,
 * every node's isDefined) and shows the outputs it may set.
 */
final class EnableAllListener extends MouseAdapter {
    private final OutputsView view;

    EnableAllListener(OutputsView view) {
        this.view = view;
    }

    /**
     * The registry is enabled first, and only then is the output panel passed to
     * TrajectoryFilter.configure with true.
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        DeviceRegistry.setEnabled(true);
        TrajectoryFilter.configure(view.outputPanel, true);
    }
}
