/*
 * Builds a one-row footer bar with a cancel button and an accent-coloured save button, and lets
 * callers attach their own mouse handlers to each.
 */
package unnamed;

import java.awt.event.MouseAdapter;

public final class DualPanel extends ProportionalGridPanel {
   private RoundButton     leftButton;
   private RoundColorButton rightButton;

   public DualPanel(int width) {
      super(width, PluginUtils.runtime().getToolbarHeight(), 4, true);
      leftButton = new RoundButton(Labels.cancelText());
      rightButton = new RoundColorButton(Labels.saveText());
      rightButton.color = ScreenTheme.accentColor();
      setBackground(ColorPalette.panelColor());
      // Column 0 (-1) receives no cell, so the two buttons sit in columns 1 and 2 at widths 120
      // and 90.
      setSizes(new int[] {-1, 120, 90}, 1);
      addCell(leftButton, 1, 0);
      addCell(rightButton, 2, 0);
   }

   public final void addCancelListener(MouseAdapter adapter) {
      leftButton.addMouseListener(adapter);
   }

   public final void addSaveListener(MouseAdapter adapter) {
      rightButton.addMouseListener(adapter);
   }
}
