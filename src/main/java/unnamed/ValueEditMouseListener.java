/*
 * On a press in the value field, opens a numeric keyboard seeded with the node's trackScale, with
 * 0.1 and 2.0 and a NumericInputCallback bound to the node passed in. A disabled field ignores
 * presses.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ValueEditMouseListener extends MouseAdapter {
    private SettingsPanel settingsPanel;

    ValueEditMouseListener(SettingsPanel panel) {
        this.settingsPanel = panel;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        if (settingsPanel.valueField.isEnabled()) {
            TrackingProgramNode contribution = (TrackingProgramNode) settingsPanel.provider.get();
            KeyboardInputs.showDoubleInput(settingsPanel.valueField,
                    Double.valueOf(contribution.trackScale), Double.valueOf(0.1), Double.valueOf(2.0),
                    new NumericInputCallback(contribution));
        }
    }
}
