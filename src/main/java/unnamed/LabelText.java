/*
 * Static accessors for the localized UI strings. Each accessor reads one key from a resource
 * bundle named after this class.
 */
package unnamed;

import java.util.ResourceBundle;

public class LabelText {
    /**
     * Loaded once, when the class is first initialized, through the class loader that ApiProvider
     * supplies. A key missing from the bundle makes getString throw MissingResourceException.
     */
    private static ResourceBundle bundle =
            ResourceBundle.getBundle(LabelText.class.getName(), ApiProvider.getBundleLoader());

    public static String playId() {
        return bundle.getString("play_ID");
    }

    public static String trackId() {
        return bundle.getString("track_ID");
    }

    public static String teachId() {
        return bundle.getString("teach_ID");
    }

    public static String tuneId() {
        return bundle.getString("tune_ID");
    }

    public static String selectNameText() {
        return bundle.getString("select_name");
    }

    public static String selectTrajectoryText() {
        return bundle.getString("select_trajectory");
    }

    public static String joystickText() {
        return bundle.getString("joystick");
    }

    public static String conveyorText() {
        return bundle.getString("conveyor");
    }

    public static String referenceFrameText() {
        return bundle.getString("reference_frame");
    }

    public static String robotTcpText() {
        return bundle.getString("robot_tcp");
    }

    public static String rbTrackText() {
        return bundle.getString("rb_track");
    }

    public static String rbTeachText() {
        return bundle.getString("rb_teach");
    }

    public static String urcapDisabledText() {
        return bundle.getString("Urcap_disabled");
    }

    /**
     * Returns the warning text for a selected force-torque tracker, not a label.
     */
    public static String forceTorqueText() {
        return bundle.getString("ftTrackerSelectedWarning");
    }

    /**
     * Several warning accessors read keys unlike their names. This one reads
     * nameIsNotDefinedWarning, ioMissingText reads joystickNotSelectedWarning, and the tracker and
     * workspace texts read the transmitter-frame and reference-frame warnings.
     */
    public static String selectRecordText() {
        return bundle.getString("nameIsNotDefinedWarning");
    }

    public static String ioMissingText() {
        return bundle.getString("joystickNotSelectedWarning");
    }

    public static String trackerMissingText() {
        return bundle.getString("transmitterFrameNotSelectedWarning");
    }

    public static String workspaceMissingText() {
        return bundle.getString("referenceFrameNotSelectedWarning");
    }

    public static String switchText() {
        return bundle.getString("dry_run_option");
    }

    public static String outputText() {
        return bundle.getString("override_outputs");
    }

    public static String firstPanelText() {
        return bundle.getString("setup");
    }

    public static String secondPanelText() {
        return bundle.getString("features");
    }

    public static String titleText() {
        return bundle.getString("pre_title");
    }

    /**
     * Only the value 1 selects the first message. Any other value, 0 and 2 alike, gives the
     * second.
     */
    public static String message(int variant) {
        if (variant == 1) {
            return bundle.getString("trajectory_exists_message1");
        }
        return bundle.getString("trajectory_exists_message2");
    }
}
