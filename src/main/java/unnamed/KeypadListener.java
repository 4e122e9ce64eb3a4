package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class KeypadListener extends MouseAdapter
{
    private IrTrackerView view;

    KeypadListener(IrTrackerView view)
    {
        this.view = view;
    }

    public final void mousePressed(MouseEvent event)
    {
        // A disabled field opens no keypad; the callback receives the node to store the entry.
        if(!this.view.licenseField.isEnabled())
        {
            return;
        }
        IrTrackerContribution node = this.view.installationNode;
        KeyboardInputs.showIpAddressInput(this.view.licenseField, this.view.licenseField.getText(), new InputCallback(node));
    }
}
