package unnamed;

import java.awt.event.MouseAdapter;

/**
 * Footer bar with a cancel button and a save button, each given its own column of the grid.
 */
public final class DualPanel extends ProportionalGridPanel {
   private RoundButton     leftButton;
   private RoundColorButton rightButton;

   public DualPanel(int width) {
      super(width, PluginUtils.runtime().getToolbarHeight(), 4, true);
      leftButton = new RoundButton(Labels.cancelText());
      rightButton = new RoundColorButton(Labels.saveText());
      rightButton.color = ScreenTheme.accentColor();
      setBackground(ColorPalette.lightColor());
      // Column 0 takes the remaining width, so both buttons stay right-aligned at 120 and 90 px.
      setSizes(new int[] {-1, 120, 90}, 1);
      addCell(leftButton, 1, 0);
      addCell(rightButton, 2, 0);
   }

   public final void addLeftListener(MouseAdapter adapter) {
      leftButton.addMouseListener(adapter);
   }

   public final void addRightListener(MouseAdapter adapter) {
      rightButton.addMouseListener(adapter);
   }

   // The two buttons' listeners under the names the screens use: the cancel (left) side ...

   public final void addClickListener(MouseAdapter adapter) {
      addLeftListener(adapter);
   }

   public final void setMoveListener(MouseAdapter adapter) {
      addLeftListener(adapter);
   }

   public final void setPressListener(MouseAdapter adapter) {
      addLeftListener(adapter);
   }

   public final void setRefreshAction(MouseAdapter adapter) {
      addLeftListener(adapter);
   }

   // ... and the save (right) side.

   public final void addToggleListener(MouseAdapter adapter) {
      addRightListener(adapter);
   }

   public final void setSaveListener(MouseAdapter adapter) {
      addRightListener(adapter);
   }

   public final void setContinueListener(MouseAdapter adapter) {
      addRightListener(adapter);
   }

   public final void setPressHandler(MouseAdapter adapter) {
      addRightListener(adapter);
   }
}
