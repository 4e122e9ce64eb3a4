// Stand-in for what the pendant host hands in: the input validation factory.
package stubs.host;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

public class Validators implements InputValidationFactory {
    public InputValidator<String> createStringLengthValidator(final int minLength, final int maxLength) {
        return new InputValidator<String>() {
            public boolean isValid(String value) {
                return value != null && value.length() >= minLength && value.length() <= maxLength;
            }

            public String getMessage(String value) {
                return "The length must be from " + minLength + " to " + maxLength;
            }
        };
    }
}
