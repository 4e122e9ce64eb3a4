/*
 * Writes the keyboard result into a text field and nothing else, falling back to the grey hint
 * pattern whenever the field ends up empty after OK or Cancel.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

import java.awt.Color;

import javax.swing.JTextField;

final class KeyEntryCallback extends KeyboardInputCallback
{
    
    /* Constructor */
    
    KeyEntryCallback( final JTextField field ) {
        this.field = field;
    }
    
    /* Override superclass */
    
    @Override public final void onCancel() {
        super.onCancel();
        // The field listener cleared the hint on press, so cancelling without typing leaves the
        // field empty and the hint has to be restored.
        if ( field.getText().isEmpty() ) {
            field.setForeground( Color.GRAY );
            field.setText( "XXXX-XXXX-XXXX-XXXX-XXXX" );
        }
    }
    
    /* Implement interface */
    
    @Override public final void onOk( final Object value ) {
        field.setText( (String)value );
        if ( field.getText().isEmpty() ) {
            field.setForeground( Color.GRAY );
            field.setText( "XXXX-XXXX-XXXX-XXXX-XXXX" );
        }
    }

    /* Internal fields */

    private JTextField field;
    
}
