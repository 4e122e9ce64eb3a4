/*
 * Gives the joystick and conveyor tabs their texts from one resource bundle, loaded once when the
 * class is first used. Plain getters return one key's text; inputName and outputName fill a
 * numbered pattern, switching to the tool patterns from index 16. A missing key surfaces as the
 * bundle's MissingResourceException at the call.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the joystick and conveyor tabs, read from the bundle named after this class in the host's language.
 */
public final class JoystickConveyorTexts {
    /**
     * Uses PluginUtils' bundle loader when it has one, else the default lookup; either way the
     * default locale picks the language, and a bundle that cannot be found fails the class's
     * initialisation.
     */
    private static final ResourceBundle bundle = (PluginUtils.getBundleLoader() == null)
        ? ResourceBundle.getBundle(JoystickConveyorTexts.class.getName())
        : ResourceBundle.getBundle(JoystickConveyorTexts.class.getName(), PluginUtils.getBundleLoader());

    private JoystickConveyorTexts() {
    }

    public static String titleText() {
        return bundle.getString("title_text");
    }

    public static String rotationTitle() {
        return bundle.getString("rotation_title");
    }

    public static String jointTitle() {
        return bundle.getString("joint_title");
    }

    public static String functionTitle() {
        return bundle.getString("function_title");
    }

    public static String editButtonText() {
        return bundle.getString("edit_button_text");
    }

    public static String actionText() {
        return bundle.getString("action_text");
    }

    public static String noneText() {
        return bundle.getString("none_text");
    }

    public static String functionNames() {
        return bundle.getString("function_names");
    }

    /**
     * From here the keys are numbered labels, so the getter names are what tie each of label1 to
     * label10 to its use.
     */
    public static String conveyorsTitle() {
        return bundle.getString("label1");
    }

    public static String conveyorSettingsTitle() {
        return bundle.getString("label2");
    }

    public static String digitalInputsLabel() {
        return bundle.getString("label3");
    }

    public static String decoderLabel() {
        return bundle.getString("label4");
    }

    public static String encoderLabel() {
        return bundle.getString("label5");
    }

    public static String inputALabel() {
        return bundle.getString("label6");
    }

    public static String inputBLabel() {
        return bundle.getString("label7");
    }

    public static String conveyorTypeLabel() {
        return bundle.getString("label8");
    }

    public static String linearLabel() {
        return bundle.getString("label9");
    }

    public static String ticksPerMeterLabel() {
        return bundle.getString("label10");
    }

    /** Robot input 0 to 15 is a digital input, 16 and 17 are the tool inputs. */
    public static String inputName(final int input) {
        // Example: input 3 formats input_name with 3; input 17 formats tool_input_name with 1.
        // MessageFormat formats the number for the locale.
        return input < 16 ? MessageFormat.format(bundle.getString("input_name"), input)
            : MessageFormat.format(bundle.getString("tool_input_name"), input - 16);
    }

    /** Robot output 0 to 15 is a digital output, 16 and 17 are the tool outputs. */
    public static String outputName(final int output) {
        // Example: output 16 formats tool_output_name with 0.
        return output < 16 ? MessageFormat.format(bundle.getString("output_name"), output)
            : MessageFormat.format(bundle.getString("tool_output_name"), output - 16);
    }

    /** The text under a joystick button that sets the given output. */
    public static String outputLabel(final int output) {
        // Same text as outputName, so changing either output pattern changes both.
        return outputName(output);
    }
}
