package unnamed;

/** The plug-in's static helpers under the name the screens and texts call them by. */
public final class ApiProvider extends PluginUtils {
}
