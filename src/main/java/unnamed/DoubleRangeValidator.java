/*
 * Keypad InputValidator for doubles that accepts values in the closed range [minValue, maxValue];
 * KeyboardInputs.showDoubleInput sets both bounds before attaching it.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;

import java.text.DecimalFormat;

/**
 * Utility class for validating double input
 */
public final class DoubleRangeValidator implements InputValidator {
    /**
     * -Double.MAX_VALUE is the most negative double, so the default rejects no finite value.
     */
    double minValue = -Double.MAX_VALUE;
    double maxValue = Double.MAX_VALUE;

    /**
     * Bounds are shown with pattern 0.0##, so 2.5 reads "2.5" and 3 reads "3.0"; NaN fails both
     * comparisons, so isValid rejects it and this returns the fallback text.
     */
    public final String getMessage(Object input) {
        Double number = (Double)input;
        if(number.doubleValue() < this.minValue) {
            return "The minimum value is " + new DecimalFormat("0.0##").format(this.minValue);
        } else {
            return number.doubleValue() > this.maxValue?"The maximum value is " + new DecimalFormat("0.0##").format(this.maxValue):"This should never happen";
        }
    }

    public final boolean isValid(Object input) {
        Double number = (Double)input;
        return number.doubleValue() >= this.minValue && number.doubleValue() <= this.maxValue;
    }
}
