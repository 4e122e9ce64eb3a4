/*
 * Receives the license key typed on the keyboard that LicenseContribution.showKeyEntry opens. It
 * mirrors the key into the field and stores it with the license client. It then has the daemon
 * produce a QR code, whose image is loaded into both QR labels of the license view. Cancelling
 * only restores the grey hint when the field was left empty.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

import java.awt.Color;
import java.io.IOException;

import javax.swing.JTextField;

final class ActivationKeyCallback extends KeyboardInputCallback
{
    
    /* Constructor */
    
    ActivationKeyCallback( final LicenseContribution contribution, final JTextField field ) {
        owner = contribution;
        this.field = field;
    }
    
    /* Override superclass */
    
    @Override public final void onCancel() {
        super.onCancel();
        if ( field.getText().isEmpty() ) {
            field.setForeground( Color.GRAY );
            field.setText( "XXXX-XXXX-XXXX-XXXX-XXXX" );
        }
    }
    
    /* Implement interface */
    
    @Override public final void onOk( final Object value ) {
        
        final String key = (String)value;
        
        // Update text field
        field.setText( key );
        if ( field.getText().isEmpty() ) {
            field.setForeground( Color.GRAY );
            field.setText( "XXXX-XXXX-XXXX-XXXX-XXXX" );
        }
        
        // Store the license key, replacing any previous one
        if ( !LicenseContribution.storeLicenseKey( key ) ) {
            // Runs only when the first store reports failure: the entry under the license name is
            // removed, and then the same key is stored a second time.
            LicenseContribution.removeLicense();
            LicenseContribution.storeLicenseKey( key );
        }
        
        // Generate and show the QR code
        LicenseView panel = owner.view;
        // The daemon is asked for the QR file first; only afterwards does QrIcon.create read it
        // from the path given by ConfigFile, sized to qrLabel.
        LicenseContribution.showQrCode();
        final ConfigFile config = new ConfigFile();
        QrIcon qr = null;
        try {
            qr = QrIcon.create( null, config.getQrCodeFile().getAbsolutePath(), panel.qrLabel.getSize() );
        } catch ( IOException exception ) {}
        // An IOException leaves qr null as well, so in both cases the two labels are hidden;
        // otherwise both get the same icon, since card 3 holds qrLabel and card 6 holds
        // qrLabelAlt.
        if ( qr == null ) {
            panel.qrLabel.setVisible( false );
            panel.qrLabelAlt.setVisible( false );
        } else {
            panel.qrLabel.setIcon( qr );
            panel.qrLabel.setVisible( true );
            panel.qrLabelAlt.setIcon( qr );
            panel.qrLabelAlt.setVisible( true );
        }
        
    }

    /* Internal fields */

    private JTextField field;
    private LicenseContribution owner;
    
}
