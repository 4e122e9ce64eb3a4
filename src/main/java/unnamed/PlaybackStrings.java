/*
 * Gives localized UI text from a resource bundle whose base name is this class's qualified name,
 * loaded once at class initialization with the locale from PluginUtils.
 */
package unnamed;

import java.util.ResourceBundle;

public class PlaybackStrings {

	private static ResourceBundle bundle = ResourceBundle.getBundle(PlaybackStrings.class.getName(), PluginUtils.getLocale());

	public static String title() {
		// Throws MissingResourceException if the bundle has no "title" key.
		return bundle.getString("title");
	}

}
