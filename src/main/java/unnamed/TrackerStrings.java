/*
 * Looks up localized tracker page texts by key from a resource bundle named after this class, in
 * PluginUtils' locale. The bundle is loaded once, when the class loads.
 */
package unnamed;

import java.util.ResourceBundle;

public class TrackerStrings {

	private static ResourceBundle bundle = ResourceBundle.getBundle(TrackerStrings.class.getName(), PluginUtils.getLocale());

	public static String getTitle() {
		return bundle.getString("title");
	}

	public static String getTrackerScale() {
		return bundle.getString("tracker_scale");
	}

	public static String getAlign() {
		return bundle.getString("align");
	}

	public static String getAlignButton() {
		return bundle.getString("align_button");
	}

}
