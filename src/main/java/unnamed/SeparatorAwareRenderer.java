/*
 * Renders list or combo entries as labels in the list's colours and font, but returns an entry
 * that is itself a JSeparator as its own component so it draws as a divider.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

public final class SeparatorAwareRenderer extends JLabel implements ListCellRenderer {
   public SeparatorAwareRenderer() {
      this.setOpaque(true);
      this.setBorder(new EmptyBorder(1, 1, 1, 1));
   }

   @Override
   public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // A null value becomes empty text.
      String text = value == null ? "" : value.toString();
      if (value instanceof JSeparator) {
         // The separator is returned unchanged, so selection colours are never applied to it.
         return (Component)value;
      } else {
         if (isSelected) {
            this.setBackground(list.getSelectionBackground());
            this.setForeground(list.getSelectionForeground());
         } else {
            this.setBackground(list.getBackground());
            this.setForeground(list.getForeground());
         }

         this.setFont(list.getFont());
         this.setText(text);
         return this;
      }
   }
}
