/*
 * Looks up localized button captions by key from a resource bundle named after this class, using
 * the locale ApiProvider reports.
 */
package unnamed;

import java.util.ResourceBundle;

public class ButtonLabels {
 /**
  * Loaded once, when the class is first used, so a later locale change does not alter the
  * captions.
  */
 private static ResourceBundle bundle = ResourceBundle.getBundle(ButtonLabels.class.getName(), ApiProvider.getLocale());

 public static String backwardLabel() {
  return bundle.getString("backward");
 }

 public static String forwardLabel() {
  return bundle.getString("forward");
 }

 public static String moveLabel() {
  return bundle.getString("move");
 }

 public static String recordOffLabel() {
  return bundle.getString("record_off");
 }
}
