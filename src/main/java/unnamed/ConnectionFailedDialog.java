/*
 * Shows a modal error box with no parent window, reporting that the connection to the robot
 * controller could not be set up.
 */
package unnamed;

import javax.swing.JOptionPane;

final class ConnectionFailedDialog implements Runnable {

    @Override
    public final void run() {
        JOptionPane.showMessageDialog(null, "Unable to setup establish connection to robot controller", "RTDE setup failed", JOptionPane.ERROR_MESSAGE);
    }
}
