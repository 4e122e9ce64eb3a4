/*
 * Creates an icon-only close button with its icon scaled to the theme icon size, with no border,
 * focus ring or content fill painted, and a zero preferred size.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

import galneza.app_utilities.gui.icon.GalnezaIcon;

public final class CloseButton extends JButton {
   public CloseButton() {
      setIcon(GalnezaIcon.CLOSE_BLACK.getIcon(new Dimension(-1, PluginUtils.runtime().getIconSize())));
      setOpaque(true);
      setFocusPainted(false);
      setBorderPainted(false);
      setContentAreaFilled(false);
      setPreferredSize(new Dimension(0, 0));
   }
}
