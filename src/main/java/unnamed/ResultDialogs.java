/*
 * Turns a run result into a user warning and a StopState. An error-free result returns SAFE and
 * hides any open non-modal warning. The stop cases show one modal dialog and return STOP. The
 * continue and calibration cases poll the wait condition every 100 ms and return CONTINUE once it
 * reports done. The option pane and the non-modal dialog are static, so repeated passes reuse one
 * window instead of opening new ones.
 */
package unnamed;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public final class ResultDialogs {
    /**
     * Configured once in the static block as a warning with a default button; only
     * INVALID_POSE_CONTINUE uses it.
     */
    private static final JOptionPane optionPane = new JOptionPane();
    /**
     * The non-modal continue warning, or null; shared by all calls.
     */
    private static JDialog dialog = null;

    static {
        optionPane.setOptionType(JOptionPane.DEFAULT_OPTION);
        optionPane.setMessageType(JOptionPane.WARNING_MESSAGE);
    }

    static public StopState show(PoseError poseError, ErrorInfo runResult, DialogWaitCondition waitCondition) {
        if (runResult.code==ErrorLevel.NO_ERROR){
            if (dialog!=null){
                dialog.setVisible(false);
                dialog.dispose();
                dialog = null;
            }
            return StopState.SAFE;
        }

        // Starting at STOP means a pose error that no case handles returns STOP without a dialog,
        // and lets the calibration case tell its first pass from later ones.
        StopState result = StopState.STOP;
        do {
            switch (poseError) {
                case INVALID_POSE_STOP:
                    String message = runResult.message + Messages.invalidPoseStopMessage();
                    JOptionPane.showConfirmDialog(null,
                            message,
                            "Warning!",
                            JOptionPane.DEFAULT_OPTION,
                            JOptionPane.WARNING_MESSAGE, null);
                    result = StopState.STOP;
                    break;

                case INVALID_POSE_CONTINUE:
                    message = runResult.message + Messages.invalidPoseContinueMessage();
                    // A new dialog is made only when none is showing, so each 100 ms pass leaves
                    // the open one in place instead of stacking windows.
                    if (dialog==null || !dialog.isVisible()) {
                        if (dialog != null) dialog.dispose();
                        optionPane.setMessage(message);
                        dialog = optionPane.createDialog(null, "");
                        // Non-modal, so setVisible returns at once and the loop can keep polling.
                        dialog.setModal(false);
                        dialog.setVisible(true);
                    }
                    if (!dialog.isFocusOwner()) dialog.toFront();
                    result = StopState.CONTINUE;
                    break;

                case INVALID_TRAJECTORY_STOP:
                    message = runResult.message + Messages.invalidTrajectoryStopMessage();
                    JOptionPane.showConfirmDialog(null,
                            message,
                            "Warning!",
                            JOptionPane.DEFAULT_OPTION,
                            JOptionPane.WARNING_MESSAGE, null);
                    result = StopState.STOP;
                    break;

                case INVALID_POSE_CALIBRATION:
                    // Shown on the first pass only; later passes just wait for the condition.
                    if (result == StopState.CONTINUE) break;
                    message = runResult.message + Messages.invalidPoseCalibrationMessage();
                    JOptionPane.showConfirmDialog(null,
                            message,
                            "Warning!",
                            JOptionPane.DEFAULT_OPTION,
                            JOptionPane.WARNING_MESSAGE, null);
                    result = StopState.CONTINUE;
                    break;

                case INVALID_TRAJECTORY:
                    message = runResult.message + Messages.invalidTrajectoryMessage();
                    JOptionPane.showConfirmDialog(null,
                            message,
                            "Warning!",
                            JOptionPane.DEFAULT_OPTION,
                            JOptionPane.WARNING_MESSAGE, null);
                    result = StopState.STOP;
                    break;

                case INVALID_TEACH_FRAME:
                    message = runResult.message + Messages.invalidTeachFrameMessage();
                    JOptionPane.showConfirmDialog(null,
                            message,
                            "Error!",
                            JOptionPane.DEFAULT_OPTION,
                            JOptionPane.WARNING_MESSAGE, null);
                    result = StopState.STOP;
                    break;
            }
             // The stop cases return after their one modal dialog.
             if (result==StopState.STOP){
                return StopState.STOP;
            }
            try {
                 Thread.sleep(100);
             } catch (InterruptedException e) {
                 // An interrupt ends the wait by throwing RuntimeException.
                 throw new RuntimeException(e);
             }
        } while(!waitCondition.isDone());
        // The wait is over, so any continue warning still open is closed.
        if (dialog!=null) dialog.dispose();
        return result;
    }
}
