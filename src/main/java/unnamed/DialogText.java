/*
 * Serves localized texts from one static ResourceBundle named after the class, each getter reading
 * a fixed key. It also builds the joystick and conveyor defaults as new arrays, indexed in
 * parallel by joystick. setLocale swaps the bundle, so texts fetched afterwards follow the new
 * locale, while strings already handed out stay as they were.
 */
package unnamed;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts of the installation screens and dialogs, and the default data they start from.
 */
public final class DialogText {
    /** Loaded in the default locale until the host hands in its own through setLocale. */
    private static ResourceBundle bundle = ResourceBundle.getBundle(DialogText.class.getName());

    /**
     * Only static members; the private constructor keeps instances from being made.
     */
    private DialogText() {
    }

    /** Every later text is read in this locale. */
    public static void setLocale(final Locale locale) {
        // getBundle throws MissingResourceException when no bundle matches the locale or its
        // fallbacks. The old bundle then stays in place, since the assignment never happens.
        bundle = ResourceBundle.getBundle(DialogText.class.getName(), locale);
    }

    public static String calibrateButtonText() {
        // getString throws MissingResourceException when the key is absent, and every getter below
        // reads its key the same way.
        return bundle.getString("calibrate_button_text");
    }

    public static String calibrateInfoText() {
        return bundle.getString("calibrate_info_text");
    }

    public static String calibrationFailMessage() {
        return bundle.getString("calibration_fail_message");
    }

    public static String calibrationFailTitle() {
        return bundle.getString("calibration_fail_title");
    }

    public static String calibrationOkMessage() {
        return bundle.getString("calibration_ok_message");
    }

    public static String calibrationOkTitle() {
        return bundle.getString("calibration_ok_title");
    }

    public static String confirmMessage() {
        return bundle.getString("confirm_message");
    }

    public static String confirmSelectionMessage() {
        return bundle.getString("confirm_selection_message");
    }

    public static String confirmSelectionTitle() {
        return bundle.getString("confirm_selection_title");
    }

    public static String confirmTitle() {
        return bundle.getString("confirm_title");
    }

    public static String connectErrorMessage() {
        return bundle.getString("connect_error_message");
    }

    public static String connectErrorTitle() {
        return bundle.getString("connect_error_title");
    }

    public static String frameInfoEnd() {
        return bundle.getString("frame_info_end");
    }

    public static String frameInfoStart() {
        return bundle.getString("frame_info_start");
    }

    public static String getSetPointButtonText() {
        // Several getters read keys unlike their names: button_text here, license_label for the IP
        // address label, orientation_label for the speed label. Property files must therefore be
        // edited by key.
        return bundle.getString("button_text");
    }

    public static String getCalibrateText() {
        return bundle.getString("calibrate_text");
    }

    public static String getFramesTitle() {
        return bundle.getString("calibration_text");
    }

    public static String getCloseMessage() {
        return bundle.getString("close_message");
    }

    public static String getCloseTitle() {
        return bundle.getString("close_title");
    }

    public static String getFramesHelpText() {
        return bundle.getString("color_label_text");
    }

    public static String getOutputsHelpText() {
        return bundle.getString("help_text");
    }

    public static String getInstallationTitle() {
        return bundle.getString("installation_title");
    }

    public static String getSetupTitle() {
        return bundle.getString("setup_title");
    }

    public static String getProgramsTitle() {
        return bundle.getString("programs_title");
    }

    public static String getIpAddressLabel() {
        return bundle.getString("license_label");
    }

    public static String getLicenseTitle() {
        return bundle.getString("license_title");
    }

    public static String getSpeedLabel() {
        return bundle.getString("orientation_label");
    }

    public static String getSensorAddressLabel() {
        return bundle.getString("position_label");
    }

    public static String getSpeedDescription() {
        return bundle.getString("rotation_label");
    }

    public static String getSensorMountingTitle() {
        return bundle.getString("rotation_title");
    }

    public static String getOutputsTitle() {
        return bundle.getString("title_text");
    }

    public static String getTrajectoryTitle() {
        return bundle.getString("trajectory_title");
    }

    public static String getSmoothingLabel() {
        return bundle.getString("type_label");
    }

    public static String getHemisphereLabel() {
        return bundle.getString("type_select_label");
    }

    public static String getSmoothingDescription() {
        return bundle.getString("valid_label");
    }

    public static String getWaypointTitle() {
        return bundle.getString("waypoint_title");
    }

    public static String ipAddressHeader() {
        return bundle.getString("license_header");
    }

    public static String message() {
        return bundle.getString("message");
    }

    public static String sliderDescription() {
        return bundle.getString("slider_description");
    }

    public static String sliderHeader() {
        return bundle.getString("slider_header");
    }

    public static String trackerTabTitle() {
        // tab_title1 to tab_title5 give the tracker, joystick, frames, outputs and conveyor tabs
        // in that order.
        return bundle.getString("tab_title1");
    }

    public static String joystickTabTitle() {
        return bundle.getString("tab_title2");
    }

    public static String framesTabTitle() {
        return bundle.getString("tab_title3");
    }

    public static String outputsTabTitle() {
        return bundle.getString("tab_title4");
    }

    public static String conveyorTabTitle() {
        return bundle.getString("tab_title5");
    }

    public static String title() {
        return bundle.getString("title");
    }

    /** The default joysticks, one per tracker type; the arrays below are in the same order. */
    public static String getNamesCsv() {
        // Three comma-separated names. Index 1, IR Joystick, pairs with SERVER_INPUT in getSources
        // and OPEN_VR in getTypes.
        return "EM Joystick,IR Joystick,FT Joystick";
    }

    /** The IR joystick's buttons come through the tracker server, the others are wired to robot inputs. */
    public static InputSource[] getSources() {
        // A new array on each call, so a caller may change it without affecting later calls.
        return new InputSource[] { InputSource.ROBOT_INPUT, InputSource.SERVER_INPUT, InputSource.ROBOT_INPUT };
    }

    /** The joystick poses (mm, deg): zero until taught. */
    public static double[][] getDoubles() {
        // Three rows of six zeros, built anew on each call. The row order matches the names, so
        // row 0 belongs to EM Joystick.
        return new double[3][6];
    }

    /** The inputs of each joystick's four buttons, as getJoystickButtons numbers them. */
    public static int[][] getInts() {
        // Each joystick maps its four buttons to inputs 0 to 3, the same numbers
        // getJoystickButtons gives its buttons.
        return new int[][] { { 0, 1, 2, 3 }, { 0, 1, 2, 3 }, { 0, 1, 2, 3 } };
    }

    public static TrackerType[] getTypes() {
        // The tracker type per joystick, by index: POSE_TRACKER for EM, OPEN_VR for IR,
        // FORCE_TORQUE for FT.
        return new TrackerType[] { TrackerType.POSE_TRACKER, TrackerType.OPEN_VR, TrackerType.FORCE_TORQUE };
    }

    /** The conveyor decoder names, in the index order of Conveyor.decoderModeOf. */
    public static String[] getTypeNames() {
        // Five names, so decoder indices run from 0 to 4, with index 0 meaning no decoder.
        return new String[] { "No decoder", "Quadrature", "Rise and fall", "Rising edge", "Falling edge" };
    }

    /** The four joystick buttons (move, record, forward, backward) on inputs 0 to 3. */
    public static JoystickButton[] getJoystickButtons() {
        // New objects on each call, so buttons handed to one joystick are not shared with another.
        return new JoystickButton[] { new JoystickButton(0), new JoystickButton(1), new JoystickButton(2), new JoystickButton(3) };
    }
}
