package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JSeparator;

/**
 * Keeps the combo box from resting on a separator entry.
 */
public final class SeparatorSkipListener implements ActionListener {
   private JComboBox combo;

   public SeparatorSkipListener(JComboBox combo) {
      this.combo = combo;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // A separator entry is not selectable; step back to the entry before it
      if (this.combo.getSelectedItem() instanceof JSeparator) {
         // A separator at index 0 would give -1, which clears the selection.
         this.combo.setSelectedIndex(this.combo.getSelectedIndex() - 1);
      }
   }
}
