/*
 * On a mouse press of the enabled reset button, deletes the stored tuning offset for the current
 * tune node. When no offset file exists in either mode, it only reports that the reset is not
 * possible. Otherwise it asks for confirmation and then reports success or failure. In every case
 * it ends by making the node reload its tuning data.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class ResetTuningMouseListener extends MouseAdapter {

  private TuningProgramView view;

  ResetTuningMouseListener(TuningProgramView v) {
    this.view = v;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    if (!view.resetTuningButton.isEnabled()) {
      return;
    }
    final TuneProgramNode node = (TuneProgramNode) view.contributionProvider.get();
    final String nodeName   = node.recordName;
    if (!MimicFiles.hasOffsetFile(nodeName, Mode.TRACK) &&
        !MimicFiles.hasOffsetFile(nodeName, Mode.TEACH)) {
      String message = "'" + nodeName + "'" + Messages.unableToResetMessage();
      JOptionPane.showMessageDialog(null, message, "Unable to reset", JOptionPane.INFORMATION_MESSAGE);
    } else {
      String message  = Messages.resetConfirmMessage() + " '" + nodeName + "'";
      final int choice = JOptionPane.showConfirmDialog(null, message, "Reset tuning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null);
      // Stays false when the user cancels, or when OK is chosen but neither file still exists,
      // which leads to the failure message.
      boolean success = false;
      if (choice == JOptionPane.OK_OPTION) {
        // Only one mode is deleted per press, and TRACK is chosen when both files exist.
        if (MimicFiles.hasOffsetFile(nodeName, Mode.TRACK)) {
          success = MimicFiles.deleteOffset(nodeName, Mode.TRACK);
        } else if (MimicFiles.hasOffsetFile(nodeName, Mode.TEACH)) {
          success = MimicFiles.deleteOffset(nodeName, Mode.TEACH);
        }
        if (success) {
          JOptionPane.showMessageDialog(null, Messages.resetSuccessMessage(), "Success", JOptionPane.INFORMATION_MESSAGE);
        } else {
          JOptionPane.showMessageDialog(null, Messages.resetFailureMessage(), "Warning", JOptionPane.WARNING_MESSAGE);
        }
      }
    }
    // Runs in every branch, including cancel and unable to reset, so the node is refreshed from
    // whatever files remain.
    node.loadTuneData();
    node.resetTuneTimes();
    node.refreshVectors();
  }
}
