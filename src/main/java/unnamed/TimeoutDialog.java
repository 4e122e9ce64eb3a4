/*
 * Shows a modal error box with no parent window, reporting that the connection to the robot
 * controller timed out.
 */
package unnamed;

import javax.swing.JOptionPane;

final class TimeoutDialog implements Runnable {

    @Override
    public final void run() {
        JOptionPane.showMessageDialog(null, "Connection to robot controller timed out", "RTDE setup failed", JOptionPane.ERROR_MESSAGE);
    }
}
