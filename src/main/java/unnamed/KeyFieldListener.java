/*
 * Clears the grey hint of the license key field on the activation card when pressed, then opens
 * the keyboard through LicenseContribution.showKeyEntry, whose callback stores the key and renders
 * the QR code.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

final class KeyFieldListener extends MouseAdapter
{
    
    /* Constructor */
    
    KeyFieldListener( final LicenseView view, final JTextField field ) {
        this.view = view;
        this.field = field;
    }

    /* MouseAdapter superclass */
    
    @Override
    public final void mousePressed( final MouseEvent event ) {
        if ( field.getText().equals( "XXXX-XXXX-XXXX-XXXX-XXXX" ) ) {
            field.setText( "" );
            field.setForeground( Color.BLACK );
        }
        view.contribution.showKeyEntry( field );
    }

    /* Internal fields */
    
    private LicenseView view;
    private JTextField field;

}
