/*
 * Looks up the localized texts of a control page by key from a resource bundle named after this
 * class, in the locale PluginUtils reports. Each getter returns the text of one fixed key.
 */
package unnamed;

import java.util.ResourceBundle;

public class ControlStrings {

	/**
	 * Loaded once when the class initializes, so a missing bundle makes class initialization fail.
	 * A key missing from the bundle makes getString throw MissingResourceException.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(ControlStrings.class.getName(), PluginUtils.getLocale());

	public static String getTitle() {
		return bundle.getString("title");
	}

	public static String getTabOutput() {
		return bundle.getString("tab_output");
	}

	public static String getTabSpeed() {
		return bundle.getString("tab_speed");
	}

	public static String getTabPose() {
		return bundle.getString("tab_pose");
	}

	public static String getTrackerScale() {
		return bundle.getString("tracker_scale");
	}

	public static String getOverrideSpeed() {
		return bundle.getString("override_speed");
	}

	public static String getCorrectionInterval() {
		return bundle.getString("correction_interval");
	}

	public static String getGlobalCorrection() {
		return bundle.getString("global_correction");
	}

	public static String getWideLocalCorrection() {
		return bundle.getString("wide_local_correction");
	}

	public static String getLocalCorrection() {
		return bundle.getString("local_correction");
	}

}
