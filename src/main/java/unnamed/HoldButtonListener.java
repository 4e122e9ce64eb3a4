/*
 * Calls applyColors(true) on the wrapped button when the mouse is pressed and applyColors(false)
 * on release, so the button's colors follow the hold.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoldButtonListener extends MouseAdapter {
  private ColorButton button;

  HoldButtonListener(ColorButton anchor) {
    this.button = anchor;
  }

  @Override
  public final void mousePressed(MouseEvent event) {
    this.button.applyColors(true);
  }

  @Override
  public final void mouseReleased(MouseEvent event) {
    this.button.applyColors(false);
  }
}
