/*
 * Shows a modal error box with no parent window that reports a failed setup of the controller IOs,
 * embeds the given message and lists recovery steps.
 */
package unnamed;

import javax.swing.JOptionPane;

final class IoSetupFailedDialog implements Runnable {

    /**
     * Set only by the constructor; a null message is appended as the text null.
     */
    private String message;

    IoSetupFailedDialog(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        JOptionPane.showMessageDialog(null, new StringBuilder().append("Unable to setup robot controller IOs: ").append(message).append("\n").append("This may be because of a fatal error or because this URCap conflicts with other URCaps.\n\n").append("Please try to:\n").append(" - Restart the robot program\n").append(" - Restart the robot\n").append(" - Disable or uninstall other URCaps installed on the robot").toString(), "RTDE setup failed", JOptionPane.ERROR_MESSAGE);
    }
}
