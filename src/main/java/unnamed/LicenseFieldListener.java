/*
 * Works like KeyFieldListener but is attached to the key field of the key-entry card: pressing
 * clears the grey hint and opens the keyboard via LicenseContribution.showKeyEntry, so the key is
 * stored and the QR code generated.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

final class LicenseFieldListener extends MouseAdapter
{
    
    /* Constructor */
    
    LicenseFieldListener( final LicenseView view, final JTextField field ) {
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
