/*
 * Handles a click on the activation button. While the activation code field still shows the grey
 * hint pattern, the click is rejected. Otherwise the entered code is registered with the license
 * client, and the license view switches to the card for the new state once the client reports a
 * valid license.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

final class ActivateButtonListener extends MouseAdapter
{

    /* Constructor */

    ActivateButtonListener( final LicenseView view, final JTextField field ) {
        this.view = view;
        this.field = field;
    }
    
    /* MouseAdapter superclass */
    
    @Override
    public final void mouseClicked( final MouseEvent event ) {
        
        boolean error = false;
        
        if ( field.getText().equals( "XXXX-XXXX-XXXX-XXXX-XXXX" ) ) {
            
            error = true;
            
        } else if ( !LicenseContribution.activate( field.getText() ) || !LicenseContribution.isActivated() ) {

            // Reached when registration fails or the license is still not valid afterwards;
            // isActivated is only asked when activate returned true, because || stops at the first
            // true operand.
            error = true;

        } else {

            view.showCard( 
                    LicenseContribution.isLicensed(),
                    LicenseContribution.isActivated() );

        }
        
        // Both rejection paths lead here so the user gets one warning; message type 2 is
        // JOptionPane.WARNING_MESSAGE.
        if ( error ) {
            
            JOptionPane.showMessageDialog(
                    null, 
                    Messages.getActivationError(), 
                    "Activation failed", 2 );
            
        }

    }
    
    /* Internal fields */
    
    private LicenseView view;
    private JTextField field;

}
