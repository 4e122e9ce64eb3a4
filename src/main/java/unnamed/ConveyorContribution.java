/*
 * Runs the conveyor tab's open and close steps against a ConveyorView and shares the edit view's
 * poseModified flag with it. Opening normally shows the list card, refreshes the controller and
 * clears the edit view's config. With poseModified set, opening only clears the flag and keeps the
 * current card. Closing offers to save when the edit view's working config differs from its saved
 * reference. No script is written.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.domain.script.ScriptWriter;

import java.awt.CardLayout;

import javax.swing.JOptionPane;

/**
 * Contribution of the Conveyor tab: switches the conveyor view between its list and edit cards.
 */
public final class ConveyorContribution implements InstallationNodeContribution
{
    private final ConveyorView view;

    public ConveyorContribution(ConveyorView view)
    {
        this.view = view;
    }

    @Override
    public void openView()
    {
        final ConveyorView panel;
        if((panel = view).editView.poseModified)
        {
            panel.editView.poseModified = false;
            return;
        }
        CardLayout layout;
        (layout = (CardLayout)panel.cards.getLayout()).show(panel.cards, ViewMode.LIST.name());
        // The controller refreshes before the edit view's config is set to null.
        panel.controller.openView();
        panel.editView.setConfig(null);
    }

    @Override
    public void closeView()
    {
        final ConveyorEditView inputView;
        // true when the edited conveyor differs from the saved one
        boolean changed = (inputView = this.view.editView).reference != null && (inputView.reference.startPose == null && inputView.config.startPose != null || inputView.reference.startPose != null && !inputView.reference.startPose.equals(inputView.config.startPose) || inputView.reference.endPose == null && inputView.config.endPose != null || inputView.reference.endPose != null && !inputView.reference.endPose.equals(inputView.config.endPose) || inputView.reference.ticksPerMeter != inputView.config.ticksPerMeter || inputView.reference.getDecoderMode() != inputView.config.getDecoderMode() || inputView.reference.inputPinA != inputView.config.inputPinA || inputView.reference.inputPinB != inputView.config.inputPinB || inputView.reference.reverseDirection != inputView.config.reverseDirection);
        // Changes are detected on both poses (null-aware), ticks per metre, decoder mode, both
        // input pins and direction, and a null reference never counts as changed. The prompt
        // appears only while poseModified is clear, and only a Yes answer calls saveAndClose.
        if(changed && !this.view.editView.poseModified && JOptionPane.showConfirmDialog(null, "Do you wish to save your changes?", "Save", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            this.view.editView.saveAndClose();
        }
    }

    @Override
    public void generateScript(ScriptWriter writer)
    {
    }
}
