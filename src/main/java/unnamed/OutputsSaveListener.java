package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OutputsSaveListener extends MouseAdapter {

  private OutputsView panel;


  OutputsSaveListener(final OutputsView p) {
    this.panel = p;
  }

  /**
   * This runs on mouse press, before the button is released.
   */
  @Override
  public final void mousePressed(final MouseEvent e) {
    // Save: stores the mask the switches show at press time.
    ToolRegistry.update(panel.outputPanel.outputMask);
  }
}
