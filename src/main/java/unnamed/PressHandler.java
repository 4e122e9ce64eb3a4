package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressHandler extends MouseAdapter {

  private InstallationPanelView panel;


  PressHandler(final InstallationPanelView p) {
    this.panel = p;
  }

  @Override
  public final void mousePressed(final MouseEvent e) {
    // Reads the voltage at press time, so each press pushes the panel's current value.
    ToolRegistry.update(panel.state.toolOutputVoltage);
  }
}
