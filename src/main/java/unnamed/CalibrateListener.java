/*
 * Calibrates an IR tracker when the enabled calibrate button is released: connects to the tracker
 * address stored under the node's handle, waits for it to become ready, and reads six calibration
 * values into the node's edited calibration. The outcome is shown in a dialog. On failure the
 * array is reset to six zeros, so no partial result is kept.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class CalibrateListener extends MouseAdapter
{
    private IrTrackerView view;

    CalibrateListener(IrTrackerView view)
    {
        this.view = view;
    }

    public final void mouseReleased(MouseEvent event)
    {
        // Releases on a disabled button are ignored.
        if(!this.view.calibrateButton.isEnabled())
        {
            return;
        }
        IrTrackerContribution node = this.view.installationNode;
        TrackerManager tracker = new TrackerManager();
        // The address is that of the tracker entry under the node's handle. A failed
        // connect shows a warning and returns before any result is read.
        if(!tracker.connect(((TrackerConfig)DeviceRegistry.tracker.findById(node.handle)).ip, TrackerType.OPEN_VR, 0))
        {
            JOptionPane.showMessageDialog(null, DialogText.connectErrorMessage(), DialogText.connectErrorTitle(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        else
        {
            int attempts = 0;

            // wait for the tracker, giving up after about 20 tries
            while(!tracker.isReady())
            {
                try
                {
                    Thread.sleep(100L);
                }
                catch(InterruptedException e)
                {
                }

                // Post-increment compares the old count, so the check passes for 0 through 20 and
                // breaks on reading 21. That allows at most 22 sleeps of 100 ms, about 2.2 s. An
                // interrupted sleep is swallowed and still counts as a try.
                if(attempts++ > 20)
                {
                    break;
                }
            }

            node.editedCalibration = new double[6];
            ErrorInfo result = tracker.getResult(node.editedCalibration);
            // Readiness is checked again because the loop may have ended on the limit rather than
            // on readiness.
            if(tracker.isReady() && result.code == ErrorLevel.NO_ERROR)
            {
                JOptionPane.showMessageDialog(null, DialogText.calibrationOkMessage(), DialogText.calibrationOkTitle(), JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                // A fresh zero array discards whatever getResult wrote into the previous one.
                node.editedCalibration = new double[6];
                JOptionPane.showMessageDialog(null, DialogText.calibrationFailMessage(), DialogText.calibrationFailTitle(), JOptionPane.WARNING_MESSAGE);
            }

            tracker.disconnect();
        }
    }
}
