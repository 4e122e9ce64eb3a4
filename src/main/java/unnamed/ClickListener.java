/*
 * Listens for mouse presses on behalf of a ConfigurationController, and on each press checks
 * whether that controller's button is enabled.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickListener  extends MouseAdapter
{
  private ConfigurationController controller;


  // Constructor

  ClickListener(ConfigurationController controller)
  {
    this.controller = controller;
  }


  // Methods

  @Override
  public final void mousePressed(MouseEvent mouseEvent)
  {
    if (controller.button.isEnabled())
    {
    }
  }
}
