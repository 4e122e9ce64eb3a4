/*
 * A flat toggle button with white text that, when selected, draws an accent-coloured rounded box
 * behind its text before the normal painting runs on top.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JToggleButton;

public final class RoundToggleButton extends JToggleButton {
   public RoundToggleButton(String text) {
      super(text);
      setBackground(ScreenTheme.accentColor());
      setForeground(Color.WHITE);
      setFocusPainted(false);
      setBorderPainted(false);
      setContentAreaFilled(false);
   }

   @Override
   protected final void paintComponent(Graphics graphics) {
      if (getModel().isSelected()) {
         // Selected state: a rounded box at most 26 px high, centred vertically
         int height;
         // Box height is the button height minus 2, capped at 26; e.g. a 40 px button gives 38,
         // capped to 26, with top = (40 - 26) / 2 = 7.
         if ((height = getHeight() - 2) > 26) {
            height = 26;
         }

         int boxHeight = height;
         int top = (getHeight() - height) / 2;
         graphics.setColor(ScreenTheme.accentColor());
         graphics.fillRoundRect(1, top, getWidth() - 2, boxHeight, 5, 5);
         graphics.drawRoundRect(1, top, getWidth() - 2, boxHeight, 5, 5);
      }

      // Drawing the box first lets the label text paint over it, and with content fill off the
      // superclass paints no background of its own.
      super.paintComponent(graphics);
   }
}
