package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the address keyboard for the tracker address field of the IR tracker page, but only while
 * the field is enabled.
 */
final class IrAddressClickListener extends MouseAdapter
{
    private IrTrackerView view;

    IrAddressClickListener(IrTrackerView view)
    {
        this.view = view;
    }

    public final void mousePressed(MouseEvent event)
    {
        // A disabled field opens no keypad; the callback receives the node to store the entry.
        if(!this.view.ipAddressField.isEnabled())
        {
            return;
        }
        IrTrackerContribution node = this.view.installationNode;
        // The field and its current text are passed, so the keypad opens holding what the field
        // shows.
        KeyboardInputs.showIpAddressInput(this.view.ipAddressField, this.view.ipAddressField.getText(), new IrAddressCallback(node));
    }
}
