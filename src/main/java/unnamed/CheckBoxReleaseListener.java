package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

final class CheckBoxReleaseListener extends MouseAdapter {
  private TrajectoryPanelView panel;
  private JCheckBox checkBox;

  CheckBoxReleaseListener(TrajectoryPanelView source, JCheckBox checkBox) {
    this.panel = source;
    this.checkBox = checkBox;
  }

  @Override
  public final void mouseReleased(MouseEvent e) {
    // Reads the state on release, after Swing has toggled the box, and writes it to the panel's
    // model.
    panel.trackList.setAllSelected(checkBox.isSelected());
  }
}
