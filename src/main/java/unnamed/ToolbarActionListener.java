/*
 * Sends a click to the TrajectoryPanelView handler that matches the toolbar action fixed at
 * construction, then repaints the panel's view.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToolbarActionListener extends MouseAdapter {
  private TrajectoryPanelView panel;
  private ToolbarAction action;

  ToolbarActionListener(TrajectoryPanelView panel, ToolbarAction action) {
    this.panel = panel;
    this.action = action;
  }

  @Override
  public final void mouseClicked(MouseEvent e) {
    // An action with no case here does nothing but trigger the repaint below.
    switch (action) {
      case RENAME:
        TrajectoryPanelView.onRename(panel);
        break;

      case COPY:
        TrajectoryPanelView.onCopy(panel);
        break;
      case DELETE:
        TrajectoryPanelView.onDelete(panel);
        break;

      case IMPORT:
        TrajectoryPanelView.onImport(panel);
        break;
      case EXPORT:
        TrajectoryPanelView.onExport(panel);
        break;
      case RESET:
        TrajectoryPanelView.onReset(panel);
        break;
      default:
        break;
    }
    panel.view.repaint();
  }
}
