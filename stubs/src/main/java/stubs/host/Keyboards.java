// Stand-in for what the pendant host hands in: the on-screen keyboards and keypads. Each shows a plain
// input dialog and calls back with the value typed; a test may set the next answers instead.
package stubs.host;

import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardNumberInput;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Function;

public class Keyboards implements KeyboardInputFactory {
    private static final Queue<String> answers = new ConcurrentLinkedQueue<>();

    /** The text typed at the next keyboards shown, in turn, instead of asking. */
    public static void answer(Object... values) {
        for (final Object value : values) {
            answers.add(String.valueOf(value));
        }
    }

    public KeyboardTextInput createStringKeyboardInput() {
        return new TextInput();
    }

    public KeyboardTextInput createIPAddressKeyboardInput() {
        return new TextInput();
    }

    public KeyboardNumberInput<Integer> createIntegerKeypadInput() {
        return new NumberInput<>(Integer::valueOf);
    }

    public KeyboardNumberInput<Double> createDoubleKeypadInput() {
        return new NumberInput<>(Double::valueOf);
    }

    /**
     * Asks for a text (the answer set, else a dialog); a valid one goes to onOk, anything else to onCancel,
     * after the validator's message for a refused value where a screen shows it.
     */
    static <T> void ask(Component owner, T initial, InputValidator<T> validator, Function<String, T> parse,
                        KeyboardInputCallback<T> callback) {
        String text = answers.poll();
        if (text == null && !GraphicsEnvironment.isHeadless()) {
            text = JOptionPane.showInputDialog(owner, null, initial == null ? "" : String.valueOf(initial));
        }
        T value = null;
        try {
            value = text == null ? null : parse.apply(text);
        } catch (NumberFormatException e) {
            value = null;
        }
        // A refused value, an unparsable number (say "1.5" at the integer keypad) or no answer at
        // all ends here in onCancel, where the pendant's keyboard stays open on a refused value
        // with the message shown.
        if (value == null || (validator != null && !validator.isValid(value))) {
            if (value != null && !GraphicsEnvironment.isHeadless()) {
                JOptionPane.showMessageDialog(owner, validator.getMessage(value));
            }
            callback.onCancel();
        } else {
            callback.onOk(value);
        }
    }

    static class TextInput implements KeyboardTextInput {
        private String initial;
        private InputValidator<String> validator;

        public void setInitialValue(String value) { initial = value; }
        public void setErrorValidator(InputValidator<String> validator) { this.validator = validator; }
        public void show(JButton component, KeyboardInputCallback<String> callback) { ask(component, initial, validator, s -> s, callback); }
        public void show(JTextField component, KeyboardInputCallback<String> callback) { ask(component, initial, validator, s -> s, callback); }
        public void show(JLabel component, KeyboardInputCallback<String> callback) { ask(component, initial, validator, s -> s, callback); }
    }

    static class NumberInput<T> implements KeyboardNumberInput<T> {
        private final Function<String, T> parse;
        private T initial;
        private InputValidator<T> validator;

        NumberInput(Function<String, T> parse) { this.parse = parse; }

        public void setInitialValue(T value) { initial = value; }
        public void setErrorValidator(InputValidator<T> validator) { this.validator = validator; }
        public void show(JButton component, KeyboardInputCallback<T> callback) { ask(component, initial, validator, parse, callback); }
        public void show(JTextField component, KeyboardInputCallback<T> callback) { ask(component, initial, validator, parse, callback); }
        public void show(JLabel component, KeyboardInputCallback<T> callback) { ask(component, initial, validator, parse, callback); }
    }
}
