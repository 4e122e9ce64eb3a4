/*
 * Handles the button of the key-entry card. Without a stored license key it shows the same warning
 * dialog as a failed activation. Otherwise it refreshes the license view from the current licensed
 * and activated state, so the matching card appears.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class QrButtonListener extends MouseAdapter
{

    /* Constructor */
    
    QrButtonListener( final LicenseView view ) {
        this.view = view;
    }
    
    /* MouseAdapter superclass */
    
    @Override
    public final void mouseClicked( final MouseEvent event ) {
        
        if ( !LicenseContribution.hasLicenseKey() ) {
            
            JOptionPane.showMessageDialog(
                    null, 
                    Messages.getActivationError(), 
                    "Activation failed", 2 );
            
        } else {
            
            view.showCard( 
                    LicenseContribution.isLicensed(),
                    LicenseContribution.isActivated() );
            
        }

    }
    
    /* Internal fields */
    
    private LicenseView view;

}
