/*
 * Prepares the activation code field for editing when it is pressed. The grey hint pattern is
 * cleared and the text turned black. The platform's on-screen keyboard then opens with the field's
 * current text and passes the result to KeyEntryCallback, which only writes it back into the
 * field.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

final class ActivationFieldListener extends MouseAdapter
{
    
    /* Constructor */
    
    ActivationFieldListener( final LicenseView view, final JTextField field ) {
        this.view = view;
        this.field = field;
    }
    
    /* MouseAdapter superclass */
    
    @Override
    public final void mousePressed( final MouseEvent event ) {
        // Clearing here means an empty field after the keyboard closes tells the callback to put
        // the hint back.
        if ( field.getText().equals( "XXXX-XXXX-XXXX-XXXX-XXXX" ) ) {
            field.setText( "" );
            field.setForeground( Color.BLACK );
        }
        final LicenseContribution contribution = view.contribution;
        final JTextField field = this.field;
        final KeyboardInputFactory input = PluginUtils.getUserInterfaceAPI().getUserInteraction().getKeyboardInputFactory();
        final KeyboardTextInput dialog = input.createStringKeyboardInput();
        dialog.setInitialValue( field.getText() );
        dialog.show( field, new KeyEntryCallback( field ) );
    }

    /* Internal fields */

    private LicenseView view;
    private JTextField field;
    
}
