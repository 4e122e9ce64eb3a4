/*
 * Keypad InputValidator for integers that accepts [minValue, maxValue]; the defaults accept every
 * int, and KeyboardInputs.showIntegerInput sets both bounds.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

/**
 * Utility class for validating integer input
 */
public final class IntRangeValidator implements InputValidator {
    int minValue = Integer.MIN_VALUE;
    int maxValue = Integer.MAX_VALUE;

    /**
     * Reports whichever bound the input breaks; the last text is reached only for input that
     * isValid accepts.
     */
    public final String getMessage(Object input) {
        Integer number = (Integer)input;
        if(number < this.minValue) return "The minimum value is " + this.minValue;
        else return number > this.maxValue ? "The maximum value is " + this.maxValue : "This should never happen";
    }

    public final boolean isValid(Object input) {
        Integer number = (Integer)input;
        return number.intValue() >= this.minValue && number.intValue() <= this.maxValue;
    }
}
