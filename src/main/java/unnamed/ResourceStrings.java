package unnamed;

import java.util.ResourceBundle;

public class ResourceStrings {

	/**
	 * Loaded once, in the plugin locale, when the class is first used.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle(ResourceStrings.class.getName(), PluginUtils.getLocale());

	public static String title() {
		return bundle.getString("title");
	}

}
