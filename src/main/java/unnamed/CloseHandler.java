/*
 * Disposes the popup's dialog on mouse press, without waiting for release or a full click.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CloseHandler extends MouseAdapter {
   private BasePopup popup;

   CloseHandler(BasePopup basePopup) {
      this.popup = basePopup;
   }

   @Override
   public final void mousePressed(MouseEvent event) {
      this.popup.dialog.dispose();
   }
}
