/*
 * Static accessors for localised message text. Each one looks up a fixed key in a ResourceBundle
 * named after this class. The bundle is loaded once, when the class is initialised.
 * ResourceBundle.getString throws MissingResourceException when a key is absent. Two accessors
 * take a part number that chooses between two keys.
 */
package unnamed;

import java.util.ResourceBundle;

/**
 * Central storage for all the error messages we need to support to suit different languages/regions.
 */
public class Messages
{
  /**
   * Uses the plugin's bundle loader as the second getBundle argument when one exists, and the
   * default lookup otherwise. If no bundle is found, class initialisation fails, so the first call
   * to any accessor throws ExceptionInInitializerError.
   */
  private static final ResourceBundle bundle =
    (PluginUtils.getBundleLoader() == null)
      ? ResourceBundle.getBundle(Messages.class.getName())
      : ResourceBundle.getBundle(Messages.class.getName(), PluginUtils.getBundleLoader());


  // String Getters

  public static String invalidTrajectoryStopMessage()
  {
    return bundle.getString("warning_stop_program");
  }

  public static String invalidPoseCalibrationMessage()
  {
    return bundle.getString("warning_calibration");
  }

  public static String invalidPoseContinueMessage()
  {
    return bundle.getString("warning_continue");
  }

  public static String invalidPoseStopMessage()
  {
    return bundle.getString("warning_stop");
  }

  public static String warningConfirmDelete()
  {
    return bundle.getString("warning_confirm_delete");
  }

  public static String resetConfirmMessage()
  {
    return bundle.getString("warning_reset_tuning");
  }

  public static String resetFailureMessage()
  {
    return bundle.getString("warning_reset_tuning_failed");
  }

  public static String getActivationError()
  {
    return bundle.getString("warning_activation_failed");
  }

  public static String invalidTrajectoryMessage()
  {
    return bundle.getString("warning_no_trajectory_found");
  }

  public static String getTeachErrorMessage()
  {
    return bundle.getString("error_no_reference_frame");
  }

  public static String getStartError()
  {
    return bundle.getString("error_no_license_only_playnode");
  }

  public static String getPlaybackStartError()
  {
    return bundle.getString("error_no_license");
  }

  public static String getNoTrackerMessage()
  {
    return bundle.getString("error_fetching_tracker");
  }

  public static String getTrackerMessage()
  {
    return bundle.getString("error_connecting_tracker");
  }

  public static String getTrackerErrorMessage()
  {
    return bundle.getString("error_position_stream_tracker");
  }

  public static String getCrashMessage()
  {
    return bundle.getString("error_node_crashed");
  }

  public static String importFailedMessage()
  {
    return bundle.getString("error_import");
  }

  /**
   * Only part 1 selects the first key; any other value, such as 2, 0 or -1, selects
   * error_multi_export2.
   */
  public static String exportFailedMessagePart(final int part)
  {
    if (part == 1)
      return bundle.getString("error_multi_export1");
    else
      return bundle.getString("error_multi_export2");
  }

  public static String invalidTeachFrameMessage()
  {
      return bundle.getString("error_unstable_teach_frame_tracker");
  }

  public static String stopProgramMessage()
  {
    return bundle.getString("info_make_new_teach_frame");
  }

  /**
   * Only part 1 selects info_new_name1; every other value selects info_new_name2.
   */
  public static String infoNewName(final int part)
  {
    if (part == 1)
      return bundle.getString("info_new_name1");
    else
      return bundle.getString("info_new_name2");
  }

  public static String unableToResetMessage()
  {
    return bundle.getString("info_is_not_tuned");
  }

  public static String resetSuccessMessage()
  {
    return bundle.getString("info_reset_tuning_success");
  }

  public static String infoNoLicenseStarted()
  {
    return bundle.getString("info_no_license_started");
  }
}
