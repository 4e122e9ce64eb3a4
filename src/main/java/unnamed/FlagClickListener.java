/*
 * On a click, sets the dirty flag on the settings panel's node. The node returned by the provider
 * is cast, so it must be a TrackingProgramNode.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class FlagClickListener extends MouseAdapter {
    private SettingsPanel settingsPanel;

    FlagClickListener(SettingsPanel panel) {
        this.settingsPanel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        TrackingProgramNode contribution = (TrackingProgramNode) settingsPanel.provider.get();
        contribution.dirtyFlag = true;
    }
}
