package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.awt.CardLayout;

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
        // Because the flag is cleared when it is read, a second openView after a skip always shows
        // the calibration card.
        final FramesView view;
        // The flag makes openView skip one time only: it is cleared here, so the next call
        // switches cards again.
        if ((view = this.view).waypointView.moveRequested) {
            view.waypointView.moveRequested = false;
        } else {
            // The cast assumes the cards panel still uses a CardLayout.
            final CardLayout layout = (CardLayout) view.cardPanel.getLayout();
            // This name must match the one FramesView gave the card in cardPanel.add.
            final String cardName = PanelCard.CALIBRATION.name();
            layout.show(view.cardPanel, cardName);

            view.calibrationView.openView();
            // The active node is cleared only after the calibration view has opened.
            view.waypointView.setReferenceFrame(null);
        }
    }

    @Override
    public final void closeView() {
        // On Yes, the calibration view saves the selected frame. With a null parent, the dialog
        // uses the default frame.
        FramesView view = this.view;
        // If the pose is unchanged, no dialog is shown and nothing is saved.
        if (!view.calibrationView.hasPoseChanged()) return;

        // No or closing the dialog leaves the frame unloaded.
        if (JOptionPane.showConfirmDialog(null, "Do you wish to save your changes?", "Save", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            view.calibrationView.saveSelectedFrame();
        }
    }

    /**
     * Frames write nothing into the installation script.
     */
    @Override
    public final void generateScript(ScriptWriter writer) {
    }
}
