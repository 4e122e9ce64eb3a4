package unnamed;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

// Password dialog that puts the focus on the password field
final class PasswordDialog extends JOptionPane {
    private JPasswordField passwordField;

    PasswordDialog(Object message, JPasswordField field) {
        super(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        passwordField = field;
    }

    /**
     * JOptionPane calls this when the dialog is shown; focus goes to the password field, not a
     * button.
     */
    public final void selectInitialValue() {
        this.passwordField.requestFocusInWindow();
    }
}
