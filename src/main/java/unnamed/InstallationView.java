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
        if((panel = view).inputView.dirty)
        {
            panel.inputView.dirty = false;
            return;
        }
        CardLayout layout;
        (layout = (CardLayout)panel.cards.getLayout()).show(panel.cards, ViewMode.LIST.name());
        panel.conveyorPanel.openView();
        panel.inputView.setConveyor(null);
    }

    @Override
    public void closeView()
    {
        final DigitalInputConfigView inputView;
        // true when the edited conveyor differs from the saved one
        boolean changed = (inputView = this.view.inputView).savedConveyor != null && (inputView.savedConveyor.startPose == null && inputView.conveyor.startPose != null || inputView.savedConveyor.startPose != null && !inputView.savedConveyor.startPose.equals(inputView.conveyor.startPose) || inputView.savedConveyor.endPose == null && inputView.conveyor.endPose != null || inputView.savedConveyor.endPose != null && !inputView.savedConveyor.endPose.equals(inputView.conveyor.endPose) || inputView.savedConveyor.timeout != inputView.conveyor.timeout || inputView.savedConveyor.getDecoderMode() != inputView.conveyor.getDecoderMode() || inputView.savedConveyor.inputPinA != inputView.conveyor.inputPinA || inputView.savedConveyor.inputPinB != inputView.conveyor.inputPinB || inputView.savedConveyor.enabled != inputView.conveyor.enabled);
        // Option 0 of the yes/no dialog is "yes".
        if(changed && !this.view.inputView.dirty && JOptionPane.showConfirmDialog(null, "Do you wish to save your changes?", "Save", 0) == 0)
        {
            this.view.inputView.saveAndClose();
        }
    }

    @Override
    public void generateScript(ScriptWriter writer)
    {
    }
}
