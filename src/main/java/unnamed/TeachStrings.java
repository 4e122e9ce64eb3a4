/*
 * Supplies teach-screen texts from a resource bundle named after this class, loaded once when the
 * class initialises, for the locale from PluginUtils. A missing key makes getString throw
 * MissingResourceException.
 */
package unnamed;

import java.util.ResourceBundle;

public class TeachStrings {
    private static ResourceBundle bundle = ResourceBundle.getBundle(TeachStrings.class.getName(), PluginUtils.getLocale());
    
    public static String getTitle() {
        return bundle.getString("title");
    }
    
    public static String getAlignTeachFrameButton() {
        return bundle.getString("alignTeachFrameButton");
    }
    
    public static String getSetupReferencePointLabel() {
        return bundle.getString("setupReferencePointLabel");
    }
}
