package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

/**
 * The select-all box of the track list: it selects or clears every track recording.
 */
final class TrackSelectAllListener extends MouseAdapter {
  private TrajectoryPanelView panel;
  private JCheckBox checkBox;

  TrackSelectAllListener(TrajectoryPanelView source, JCheckBox checkBox) {
    this.panel = source;
    this.checkBox = checkBox;
  }

  /**
   * A mouse listener rather than a change listener, so the setSelected calls made by reload never
   * feed back into the list.
   */
  @Override
  public final void mouseReleased(MouseEvent e) {
    // Reads the state on release, after Swing has toggled the box, and writes it to the panel's
    // model.
    panel.trackList.setAllSelected(checkBox.isSelected());
  }
}
