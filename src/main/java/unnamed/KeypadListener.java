package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class KeypadListener extends MouseAdapter
{
    private ConfigurationView view;

    KeypadListener(ConfigurationView view)
    {
        this.view = view;
    }

    public final void mousePressed(MouseEvent event)
    {
        // A disabled field opens no keypad; the callback receives the node to store the entry.
        if(!this.view.textField.isEnabled())
        {
            return;
        }
        InstallationNode node = this.view.node;
        KeyboardInputs.showKeyboard(this.view.textField, this.view.textField.getText(), new InputCallback(node));
    }
}
