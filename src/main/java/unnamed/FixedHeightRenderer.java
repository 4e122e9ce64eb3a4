/*
 * Renders list or combo-box entries as labels that all report one fixed preferred size, using the
 * list's selection or normal colours and its font.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

final class FixedHeightRenderer extends JLabel implements ListCellRenderer {
   private final Dimension size;

   public FixedHeightRenderer(Dimension size) {
      this.size = size;
      this.setOpaque(true);
      this.setVerticalAlignment(SwingConstants.CENTER);
   }

   @Override
   public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      if (isSelected) {
         this.setBackground(list.getSelectionBackground());
         this.setForeground(list.getSelectionForeground());
      } else {
         this.setBackground(list.getBackground());
         this.setForeground(list.getForeground());
      }

      this.setFont(list.getFont());
      // Every row reports the size given at construction; SizedComboBox passes width 0 with its
      // chosen height.
      this.setPreferredSize(this.size);
      // One label instance is reused for every row, so icon and text are reset on each call; a
      // null value shows as empty text, not "null".
      this.setIcon(null);
      if (value == null) {
         this.setText("");
      } else {
         this.setText(String.valueOf(value));
      }

      return this;
   }
}
