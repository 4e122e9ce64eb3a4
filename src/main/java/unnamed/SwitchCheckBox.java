/*
 * Check box drawn as an on/off switch: four GalnezaIcon images cover off and on in enabled and
 * disabled states, and a 1-pixel empty border replaces the default one. The no-argument
 * constructor uses the icons at their own size, while the Dimension constructor and
 * setSize(Dimension) load them scaled to the given size.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.border.EmptyBorder;

import galneza.app_utilities.gui.icon.GalnezaIcon;

public final class SwitchCheckBox extends JCheckBox {
    public SwitchCheckBox() {
        ImageIcon enabledIcon = GalnezaIcon.SWITCH_OFF_ENABLED.getIcon();
        ImageIcon disabledIcon = GalnezaIcon.SWITCH_OFF_DISABLED.getIcon();
        ImageIcon selectedIcon = GalnezaIcon.SWITCH_ON_ENABLED.getIcon();
        ImageIcon disabledSelectedIcon = GalnezaIcon.SWITCH_ON_DISABLED.getIcon();

        setIcon(enabledIcon);
        setDisabledIcon(disabledIcon);
        setSelectedIcon(selectedIcon);
        setDisabledSelectedIcon(disabledSelectedIcon);

        setBorder(new EmptyBorder(1, 1, 1, 1));
    }

    public SwitchCheckBox(Dimension size) {
        // Calls the overridden setSize below, which sets the scaled icons and the border in place
        // of the no-argument constructor's defaults.
        this.setSize(size);
    }

    // Only rescales the switch icons to the given size.
    @Override
    public final void setSize(Dimension size) {
        ImageIcon enabledIcon = GalnezaIcon.SWITCH_OFF_ENABLED.getIcon(size);
        ImageIcon disabledIcon = GalnezaIcon.SWITCH_OFF_DISABLED.getIcon(size);
        ImageIcon selectedIcon = GalnezaIcon.SWITCH_ON_ENABLED.getIcon(size);
        ImageIcon disabledSelectedIcon = GalnezaIcon.SWITCH_ON_DISABLED.getIcon(size);

        setIcon(enabledIcon);
        setDisabledIcon(disabledIcon);
        setSelectedIcon(selectedIcon);
        setDisabledSelectedIcon(disabledSelectedIcon);

        setBorder(new EmptyBorder(1, 1, 1, 1));
    }
}
