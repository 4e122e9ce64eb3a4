/*
 * Opens the URCap API's on-screen keyboards (text, integer, double and IP address) next to a Swing
 * component and hands the entered value to a KeyboardInputCallback. The number methods build a
 * range validator from their bounds and the text methods add a name validator. Every method then
 * casts the component to JButton, JTextField and JLabel in turn and shows the keyboard with the
 * first cast that succeeds; any other component type shows no keyboard.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardNumberInput;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Helper class for creating Swing GUI keyboard input Dialogs
 */
public final class KeyboardInputs {
    /**
     * Both factories are fetched once, when the class is first used, so PluginUtils must already
     * provide the user interface API by then.
     */
    private static final KeyboardInputFactory keyboardFactory = PluginUtils.getUserInterfaceAPI().getUserInteraction().getKeyboardInputFactory();
    private static final InputValidationFactory validationFactory = PluginUtils.getUserInterfaceAPI().getUserInteraction().getInputValidationFactory();

    public static void showTextInput(JComponent sourceUiComponent, final String initialString, final KeyboardInputCallback<String> callback) {
        // An empty list means no name is rejected as a duplicate.
        showTextInput(sourceUiComponent, initialString, new ArrayList<String>(), callback);
    }

    /**
     * The validator holds this same list, not a copy, so names added to it while the keyboard is
     * open are also checked.
     */
    public static void showTextInput(JComponent sourceUiComponent, final String initialString, final ArrayList existingNames, final KeyboardInputCallback<String> callback) {
        KeyboardTextInput keyboardInput = createTextInput(initialString);
        NameValidator validator = new NameValidator();
        validator.existingNames = existingNames;
        keyboardInput.setErrorValidator(validator);
        try{
            // A ClassCastException from the cast moves on to the next type; the first cast that
            // fits shows the keyboard and returns.
            keyboardInput.show((JButton)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JTextField)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JLabel)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
    }

    public static void showIntegerInput(JComponent sourceUiComponent, Integer initialNumber, final Integer minValue, final Integer maxValue,  final KeyboardInputCallback<Integer> callback) {
        // Unboxing means a null initial value or bound throws NullPointerException here.
        int initialValue = initialNumber;
        int min = minValue;
        int max = maxValue;
        KeyboardNumberInput<Integer> keyboardInput = keyboardFactory.createIntegerKeypadInput();
        keyboardInput.setInitialValue(initialValue);
        IntRangeValidator validator = new IntRangeValidator();
        validator.minValue = min;
        validator.maxValue = max;
        // An inverted range collapses to its minimum: min 10 and max 5 become 10..10, so only 10
        // is valid.
        if(validator.minValue > validator.maxValue) validator.maxValue = validator.minValue;
        keyboardInput.setErrorValidator(validator);
        try{
            keyboardInput.show((JButton)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JTextField)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JLabel)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
    }

    public static void showDoubleInput(JComponent sourceUiComponent, Double initialNumber, final Double minValue, final Double maxValue,  final KeyboardInputCallback<Double> callback) {
        double initialValue = initialNumber;
        double min = minValue;
        double max = maxValue;
        KeyboardNumberInput<Double> keyboardInput = keyboardFactory.createDoubleKeypadInput();
        keyboardInput.setInitialValue(initialValue);
        DoubleRangeValidator validator = new DoubleRangeValidator();
        validator.minValue = min;
        validator.maxValue = max;
        // Same collapse as the integer case: min 2.5 and max 1.0 accept only 2.5.
        if(validator.minValue > validator.maxValue) validator.maxValue = validator.minValue;
        keyboardInput.setErrorValidator(validator);

        try{
            keyboardInput.show((JButton)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JTextField)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JLabel)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}

    }

    public static void showIpAddressInput(JComponent sourceUiComponent, final String initialText, final KeyboardInputCallback<String> callback) {
        // Unlike the other methods, no error validator is set here.
        KeyboardTextInput keyboardInput = keyboardFactory.createIPAddressKeyboardInput();
        keyboardInput.setInitialValue(initialText);
        try{
            keyboardInput.show((JButton)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JTextField)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
        try{
            keyboardInput.show((JLabel)sourceUiComponent, callback);
            return;
        }catch (ClassCastException ignored){}
    }

    /**
     * Text keyboards start with a 1 to 50 character length validator; showTextInput then sets its
     * NameValidator, whose 25 character limit is stricter.
     */
    private static KeyboardTextInput createTextInput(final String initialText) {
        KeyboardTextInput stringKeyboardInput = keyboardFactory.createStringKeyboardInput();
        stringKeyboardInput.setInitialValue(initialText);
        stringKeyboardInput.setErrorValidator(validationFactory.createStringLengthValidator(1, 50));
        return stringKeyboardInput;
    }
}
