package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Sets the reversed flag while the enabled target button is held down
final class PressHoldListener extends MouseAdapter {
    private SettingsPanel panel;

    PressHoldListener(SettingsPanel settingsPanel) {
        this.panel = settingsPanel;
    }

    public final void mousePressed(MouseEvent event) {
        // reversed is true only between press and release on an enabled button; poseHolder must
        // hold a PoseNodeContribution or the cast throws ClassCastException.
        if (this.panel.targetButton.isEnabled()) {
            ((PoseNodeContribution) this.panel.poseHolder.get()).reversed = true;
        }
    }

    public final void mouseReleased(MouseEvent event) {
        if (this.panel.targetButton.isEnabled()) {
            ((PoseNodeContribution) this.panel.poseHolder.get()).reversed = false;
        }
    }
}
