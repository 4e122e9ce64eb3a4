/*
 * Looks up user-visible texts for robot TCP selection and point actions in a resource bundle named
 * after this class, using the plugin's locale.
 */
package unnamed;

import java.util.ResourceBundle;

public class LocalizedText {
	private static ResourceBundle bundle = ResourceBundle.getBundle(LocalizedText.class.getName(),
			PluginUtils.getLocale());

	public static String getSelectRobotTcpText() {
		return bundle.getString("select_robot_tcp");
	}

	public static String getSetPointText() {
		return bundle.getString("set_point");
	}

	public static String getMoveToPointText() {
		return bundle.getString("move_to_point");
	}
}
