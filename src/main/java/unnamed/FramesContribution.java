package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Contribution of the Frames tab.
 *
 * openView(): if moveRequested is set, clears it and does nothing else; otherwise shows the
 * calibration card, opens the CalibrationView and clears the active node.
 * closeView(): if the pose has changed, asks whether to save and loads the selected frame on Yes.
 * generateScript(): empty.
 */
public final class FramesContribution implements InstallationNodeContribution {

    private final FramesView view;

    public FramesContribution(FramesView view) {
        this.view = view;
    }

    @Override
    public final void openView() {
        final FramesView view;
        // The flag makes openView skip one time only: it is cleared here, so the next call
        // switches cards again.
        if ((view = this.view).waypointView.moveRequested) {
            view.waypointView.moveRequested = false;
        } else {
            // The cast assumes the cards panel still uses a CardLayout.
            final CardLayout layout = (CardLayout) view.cardPanel.getLayout();
            final String cardName = PanelCard.CALIBRATION.name();
            layout.show(view.cardPanel, cardName);

            view.calibrationView.openView();
            // The active node is cleared only after the calibration view has opened.
            view.waypointView.setReferenceFrame(null);
        }
    }

    @Override
    public final void closeView() {
        FramesView view = this.view;
        CalibrationView calibrationView = view.calibrationView;
        boolean poseChanged = calibrationView.hasPoseChanged();
        // If the pose is unchanged, no dialog is shown and nothing is saved.
        if (!poseChanged) return;

        Component parentComponent = null;
        String message = "Do you wish to save your changes?";
        String title = "Save";
        // 0 is JOptionPane.YES_NO_OPTION, so the dialog shows only Yes and No.
        int optionType = 0;

        int dialogResult = JOptionPane.showConfirmDialog(parentComponent, message, title, optionType);
        // 0 is JOptionPane.YES_OPTION, so No or closing the dialog leaves the frame unloaded.
        if (dialogResult == 0) {
            view.calibrationView.loadSelectedFrame();
        }
    }

    @Override
    public final void generateScript(ScriptWriter writer) {
    }
}
