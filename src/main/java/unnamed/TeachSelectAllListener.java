package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

/**
 * The select-all box of the teach list: it selects or clears every teach recording.
 */
final class TeachSelectAllListener extends MouseAdapter {
  /**
   * Kept for the listener's lifetime; the teach list is read through the panel on each release.
   */
  private TrajectoryPanelView panel;
  private JCheckBox checkBox;

  TeachSelectAllListener(TrajectoryPanelView source, JCheckBox checkBox) {
    this.panel = source;
    this.checkBox = checkBox;
  }

  @Override
  public final void mouseReleased(MouseEvent e) {
    // Reads the state on release, after the toggle, and writes it to the panel's editor.
    panel.teachList.setAllSelected(checkBox.isSelected());
  }
}
