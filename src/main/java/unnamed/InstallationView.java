package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.awt.CardLayout;

import javax.swing.JOptionPane;

/**
 * Installation node that switches the calibration panel between its list and edit cards.
 */
public final class InstallationView implements InstallationNodeContribution
{
    private final CalibrationPanelView view;

    public InstallationView(CalibrationPanelView view)
    {
        this.view = view;
    }

    @Override
    public void openView()
    {
        final CalibrationPanelView panel;
        // The dirty flag makes one opening keep the current card; the flag is cleared so the
        // following opening resets to the list.
        if((panel = view).digitalInputView.poseModified)
        {
            panel.digitalInputView.poseModified = false;
            return;
        }
        CardLayout layout;
        (layout = (CardLayout)panel.cards.getLayout()).show(panel.cards, ViewMode.LIST.name());
        panel.controller.openView();
        panel.digitalInputView.setConfig(null);
    }

    @Override
    public void closeView()
    {
        final ConveyorEditView inputView;
        // true when the edited conveyor differs from the saved one
        boolean changed = (inputView = this.view.digitalInputView).reference != null && (inputView.reference.startPose == null && inputView.config.startPose != null || inputView.reference.startPose != null && !inputView.reference.startPose.equals(inputView.config.startPose) || inputView.reference.endPose == null && inputView.config.endPose != null || inputView.reference.endPose != null && !inputView.reference.endPose.equals(inputView.config.endPose) || inputView.reference.timeout != inputView.config.timeout || inputView.reference.getDecoderMode() != inputView.config.getDecoderMode() || inputView.reference.inputPinA != inputView.config.inputPinA || inputView.reference.inputPinB != inputView.config.inputPinB || inputView.reference.enabled != inputView.config.enabled);
        // Option 0 of the yes/no dialog is "yes".
        if(changed && !this.view.digitalInputView.poseModified && JOptionPane.showConfirmDialog(null, "Do you wish to save your changes?", "Save", 0) == 0)
        {
            this.view.digitalInputView.saveAndClose();
        }
    }

    @Override
    public void generateScript(ScriptWriter writer)
    {
    }
}
