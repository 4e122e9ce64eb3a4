package unnamed;

import java.util.ResourceBundle;

/**
 * Central storage for all the error messages we need to support to suit different languages/regions.
 */
public class Messages
{
  /**
   * Uses the plugin bundle loader when there is one, and the default class loader lookup
   * otherwise.
   */
  private static final ResourceBundle bundle =
    (PluginUtils.getBundleLoader() == null)
      ? ResourceBundle.getBundle(Messages.class.getName())
      : ResourceBundle.getBundle(Messages.class.getName(), PluginUtils.getBundleLoader());


  // String Getters

  public static String warningStopProgram()
  {
    return bundle.getString("warning_stop_program");
  }

  public static String warningCalibration()
  {
    return bundle.getString("warning_calibration");
  }

  public static String warningContinue()
  {
    return bundle.getString("warning_continue");
  }

  public static String warningStop()
  {
    return bundle.getString("warning_stop");
  }

  public static String warningConfirmDelete()
  {
    return bundle.getString("warning_confirm_delete");
  }

  public static String warningResetTuning()
  {
    return bundle.getString("warning_reset_tuning");
  }

  public static String warningResetTuningFailed()
  {
    return bundle.getString("warning_reset_tuning_failed");
  }

  public static String warningActivationFailed()
  {
    return bundle.getString("warning_activation_failed");
  }

  public static String warningNoTrajectoryFound()
  {
    return bundle.getString("warning_no_trajectory_found");
  }

  public static String errorNoReferenceFrame()
  {
    return bundle.getString("error_no_reference_frame");
  }

  public static String errorNoLicenseOnlyPlaynode()
  {
    return bundle.getString("error_no_license_only_playnode");
  }

  public static String errorNoLicense()
  {
    return bundle.getString("error_no_license");
  }

  public static String errorFetchingTracker()
  {
    return bundle.getString("error_fetching_tracker");
  }

  public static String errorConnectingTracker()
  {
    return bundle.getString("error_connecting_tracker");
  }

  public static String errorPositionStreamTracker()
  {
    return bundle.getString("error_position_stream_tracker");
  }

  public static String errorNodeCrashed()
  {
    return bundle.getString("error_node_crashed");
  }

  public static String errorImport()
  {
    return bundle.getString("error_import");
  }

  /**
   * Part 1 picks the first half of the message; any other value picks the second.
   */
  public static String errorMultiExport(final int part)
  {
    if (part == 1)
      return bundle.getString("error_multi_export1");
    else
      return bundle.getString("error_multi_export2");
  }

  public static String errorUnstableTeachFrameTracker()
  {
      return bundle.getString("error_unstable_teach_frame_tracker");
  }

  public static String infoMakeNewTeachFrame()
  {
    return bundle.getString("info_make_new_teach_frame");
  }

  /**
   * Part 1 gives the first fragment, and any other value gives the second.
   */
  public static String infoNewName(final int part)
  {
    if (part == 1)
      return bundle.getString("info_new_name1");
    else
      return bundle.getString("info_new_name2");
  }

  public static String infoIsNotTuned()
  {
    return bundle.getString("info_is_not_tuned");
  }

  public static String infoResetTuningSuccess()
  {
    return bundle.getString("info_reset_tuning_success");
  }

  public static String infoNoLicenseStarted()
  {
    return bundle.getString("info_no_license_started");
  }
}
