/*
 * Each action flips reverseDirection on the edit view's working config, a field
 * ConveyorContribution.closeView compares with the saved reference.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener implements ActionListener
{
    private ConveyorEditView inputView;

    ToggleListener(ConveyorEditView inputView)
    {
        this.inputView = inputView;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.inputView.config.reverseDirection = !this.inputView.config.reverseDirection;
    }
}
