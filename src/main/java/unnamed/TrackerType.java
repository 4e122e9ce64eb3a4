/*
 * Lists the tracker kinds, each with an integer code. fromValue turns a code back into its
 * constant through a table filled once when the class loads, and toString gives each kind's
 * display label.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum TrackerType {
  NONE(-1),
  OPEN_VR(0),
  POSE_TRACKER(1),
  FORCE_TORQUE(2);
  public final int value;
  private static final Map lookup = new HashMap();

  static {
    for (TrackerType type : values()) {
      lookup.put(type.value, type);
    }
  }

  TrackerType(int code) {
    this.value = code;
  }

  public static TrackerType fromValue(int code) {
    // A code with no constant, such as 3, is absent from the table, so the cast result is null.
    return (TrackerType) lookup.get(code);
  }

  @Override
  public final String toString() {
    switch (this) {
      case NONE:
      default:
        return "None";
      case OPEN_VR:
        return "IR Tracker";
      case POSE_TRACKER:
        return "EM Tracker";
      case FORCE_TORQUE:
        return "FT Tracker";
    }
  }
}
