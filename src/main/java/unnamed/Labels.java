/*
 * Static accessors for localized interface strings, each returning the entry for one fixed key
 * from a resource bundle named after this class. The bundle is loaded once in the static
 * initializer, using ApiProvider's locale when it is non-null and the default locale otherwise. A
 * key that is missing from the bundle makes getString throw MissingResourceException at the call,
 * not at load.
 */
package unnamed;

import java.util.ResourceBundle;

public class Labels {

  private static final ResourceBundle bundle;

  public static String editText() {
    return bundle.getString("edit");
  }

  public static String okText() {
    return bundle.getString("ok");
  }

  public static String saveText() {
    return bundle.getString("save");
  }

  public static String continueText() {
    return bundle.getString("continue");
  }

  public static String cancelText() {
    return bundle.getString("cancel");
  }

   public static String pointText() {
    return bundle.getString("point");
  }


  public static String activeRobotTcpText() {
    return bundle.getString("active_robot_tcp");
  }

  public static String constrainMovementsText() {
    return bundle.getString("constrain_movements");
  }

  public static String scaleSignText() {
    return bundle.getString("scale_sign");
  }

  public static String mmText() {
    return bundle.getString("mm");
  }

  public static String degText() {
    return bundle.getString("deg");
  }

  public static String mmPerSecText() {
    return bundle.getString("mm_per_sec");
  }

  public static String posXText() {
    return bundle.getString("pos_x");
  }

  public static String posYText() {
    return bundle.getString("pos_y");
  }

  public static String posZText() {
    return bundle.getString("pos_z");
  }

  public static String rotRxText() {
    return bundle.getString("rot_rx");
  }

  public static String rotRyText() {
    return bundle.getString("rot_ry");
  }

  public static String rotRzText() {
    return bundle.getString("rot_rz");
  }

  public static String importText() {
    return bundle.getString("import");
  }

  public static String importButtonText() {
    return bundle.getString("import_button_text");
  }

  public static String exportButtonText() {
    return bundle.getString("export_button_text");
  }

  public static String exportTrajectoriesText() {
    return bundle.getString("export_trajectories");
  }

  static {
    // The locale is read when the class is first initialized, so each accessor after that returns
    // text in that locale; if no bundle is found, class initialization fails.
    bundle = ApiProvider.getLocale() == null ? ResourceBundle.getBundle(Labels.class.getName())
        : ResourceBundle.getBundle(Labels.class.getName(), ApiProvider.getLocale());
  }
}
