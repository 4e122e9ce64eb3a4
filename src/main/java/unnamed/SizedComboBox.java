/*
 * A combo box whose own preferred size and every entry share one height, with width 0, through a
 * FixedHeightRenderer.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JComboBox;

public final class SizedComboBox extends JComboBox {
   public SizedComboBox(int preferredHeight) {
      Dimension size = new Dimension(0, preferredHeight);
      setRenderer(new FixedHeightRenderer(size));
      setPreferredSize(size);
   }
}
