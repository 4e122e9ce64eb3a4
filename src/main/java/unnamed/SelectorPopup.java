/*
 * A 300 px wide popup whose body is a one-column grid holding an illustration image and whose
 * footer holds an accent OK button on the right that closes the dialog.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class SelectorPopup extends BasePopup {
   private ProportionalGridPanel grid;
   private ImagePanel            illustration;
   RoundColorButton colorButton;

   public SelectorPopup(String title, JComponent anchor, int preferredHeight) {
      super(title, anchor, 300, preferredHeight);
      // colorButton was already set by createFooter during the super constructor, so the listener
      // can only be attached here, and the field must keep no initializer or it would be reset
      // after createFooter.
      colorButton.addMouseListener(new SelectorPressHandler(this));
   }

   @Override
   public final JPanel createBody(int width, int height) {
      grid = new ProportionalGridPanel(width, height, 0, true);
      grid.setBackground(Color.WHITE);
      grid.setEqualColumns(1);
      return grid;
   }

   @Override
   public final JPanel createFooter(int width, int height) {
      ProportionalGridPanel footer;
      (footer = new ProportionalGridPanel(width, height, 0, true)).setBackground(Color.WHITE);
      footer.setSizes(new int[] {-1, 100}, 1);
      colorButton = new RoundColorButton(Labels.okText());
      colorButton.color = ScreenTheme.accentColor();
      footer.addCell(colorButton, 1, 0);
      return footer;
   }

   public final void setIllustration(String image) {
      // The previous illustration is removed first so images do not pile up in cell 0; a null
      // image still creates a new ImagePanel, with a null path.
      if (illustration != null) {
         grid.remove(illustration);
      }

      if (image != null) {
         // Names are resolved inside the illustrations resource folder.
         image = "galneza/nptmimic/ResourceClasses/Illustrations/" + image;
      }

      illustration = new ImagePanel(grid.columnWidth(0), grid.rowHeight(0), image);
      grid.addCell(illustration, 0, 0);
   }
}
