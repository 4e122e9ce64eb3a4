/*
 * Closes the selector popup when its OK button is pressed, then sets the button model back to not
 * pressed.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SelectorPressHandler extends MouseAdapter {
   private SelectorPopup popup;

   SelectorPressHandler(SelectorPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void mousePressed(MouseEvent event) {
      popup.dialog.dispose();
      this.popup.colorButton.getModel().setPressed(false);
   }
}
