/*
 * Name validator used by KeyboardInputs.showTextInput; existingNames must be set before either
 * method runs, since both call contains on it.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * For validating user program names
 */
public final class NameValidator implements InputValidator {
    ArrayList existingNames;

    /**
     * Checks run in the same order as isValid, so a name that passes the first three fails only
     * the character rule.
     */
    public final String getMessage(Object input) {
        String name = (String)input;
        if(name.isEmpty())
            return "Name must not be empty";
        if(this.existingNames.contains(name))
            return "Name already exists";
        if(name.length() > 25)
            return "Name must not be longer than 25 characters";
        return "Name contains invalid characters";
    }

    public final boolean isValid(Object input) {
        String name = (String)input;
        return !name.isEmpty() && !this.existingNames.contains(name) && Pattern.matches("[a-zA-Z0-9_-]{1,25}", name);
    }
}
