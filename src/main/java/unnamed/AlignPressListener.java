package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Sets the reversed flag while the enabled target button is held down
final class AlignPressListener extends MouseAdapter {
    private SettingsPanel panel;

    AlignPressListener(SettingsPanel settingsPanel) {
        this.panel = settingsPanel;
    }

    public final void mousePressed(MouseEvent event) {
        // reversed is true only between press and release on an enabled button; provider must
        // hold a TrackingProgramNode or the cast throws ClassCastException.
        if (this.panel.alignButton.isEnabled()) {
            ((TrackingProgramNode) this.panel.provider.get()).reversed = true;
        }
    }

    /**
     * Clears reversed only while the button is enabled. If the button is disabled between press
     * and release, reversed stays true.
     */
    public final void mouseReleased(MouseEvent event) {
        if (this.panel.alignButton.isEnabled()) {
            ((TrackingProgramNode) this.panel.provider.get()).reversed = false;
        }
    }
}
