/*
 * Collects static helpers, plus a small record whose constructors derive its length field from the
 * payload size. serializersFor maps a set of selected input fields to a parallel vector of
 * per-field serializers. Host access goes through static provider fields that must be assigned
 * before the API getters run, while the locale, version and theme lookups fall back to null, -1,
 * an empty string or a default theme. The stream readers swallow every exception and return a
 * default, and share the 3-byte header that writeHeader produces: a 2-byte length, then a type
 * byte. cryptHash picks a crypt scheme by salt prefix.
 */
package unnamed;

import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.UserInterfaceAPI;
import com.ur.urcap.api.domain.tcp.TCP;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.security.SecureRandom;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Static helpers for the plugin, plus a small header-and-payload record made of messageType (the
 * frame length), argument (the command) and payload fields.
 */
public class PluginUtils {
  /**
   * Builds one entry per selected field, so the vector's size always equals the set's size. An
   * EnumSet iterates in the enum's declaration order, so that order, not the order of the cases
   * below, fixes the order in which the serializers later write. Each element is cast to
   * InputField, so the set must hold only that enum's constants. Example: a set with
   * input_int_register_30 and input_bit_register_64 yields an InputIntRegisterSerializer(30) and
   * an InputBitRegisterSerializer(64), ordered as those constants are declared.
   */
  public static Vector serializersFor(EnumSet set) {
    Vector serializers = new Vector();
    Iterator iterator = set.iterator();

    while(true) {
      if (!iterator.hasNext()) {
        return serializers;
      }

      InputField field = (InputField)iterator.next();
      Object serializer;
      switch(field) {
      case speed_slider_mask:
        serializer = new SpeedSliderMaskSerializer();
        break;
      case speed_slider_fraction:
        serializer = new SpeedSliderFractionSerializer();
        break;
      case standard_digital_output_mask:
        serializer = new StandardDigitalOutputMaskSerializer();
        break;
      case configurable_digital_output_mask:
        serializer = new ConfigurableDigitalOutputMaskSerializer();
        break;
      case standard_digital_output:
        serializer = new StandardDigitalOutputSerializer();
        break;
      case configurable_digital_output:
        serializer = new ConfigurableDigitalOutputSerializer();
        break;
      case standard_analog_output_mask:
        serializer = new StandardAnalogOutputMaskSerializer();
        break;
      case standard_analog_output_type:
        serializer = new StandardAnalogOutputTypeSerializer();
        break;
      case standard_analog_output_0:
        serializer = new StandardAnalogOutput0Serializer();
        break;
      case standard_analog_output_1:
        serializer = new StandardAnalogOutput1Serializer();
        break;
      case input_bit_registers0_to_31:
        serializer = new InputBitRegisters0To31Serializer();
        break;
      case input_bit_registers32_to_63:
        serializer = new InputBitRegisters32To63Serializer();
        break;
      case input_bit_register_64:
        // From here the numbered registers share one class per kind, told apart only by the number
        // passed to its constructor: bit registers 64 to 127, then int and double registers 24 to
        // 47.
        serializer = new InputBitRegisterSerializer(64);
        break;
      case external_force_torque:
        serializer = new ExternalForceTorqueSerializer();
        break;
      case input_bit_register_65:
        serializer = new InputBitRegisterSerializer(65);
        break;
      case input_bit_register_66:
        serializer = new InputBitRegisterSerializer(66);
        break;
      case input_bit_register_67:
        serializer = new InputBitRegisterSerializer(67);
        break;
      case input_bit_register_68:
        serializer = new InputBitRegisterSerializer(68);
        break;
      case input_bit_register_69:
        serializer = new InputBitRegisterSerializer(69);
        break;
      case input_bit_register_70:
        serializer = new InputBitRegisterSerializer(70);
        break;
      case input_bit_register_71:
        serializer = new InputBitRegisterSerializer(71);
        break;
      case input_bit_register_72:
        serializer = new InputBitRegisterSerializer(72);
        break;
      case input_bit_register_73:
        serializer = new InputBitRegisterSerializer(73);
        break;
      case input_bit_register_74:
        serializer = new InputBitRegisterSerializer(74);
        break;
      case input_bit_register_75:
        serializer = new InputBitRegisterSerializer(75);
        break;
      case input_bit_register_76:
        serializer = new InputBitRegisterSerializer(76);
        break;
      case input_bit_register_77:
        serializer = new InputBitRegisterSerializer(77);
        break;
      case input_bit_register_78:
        serializer = new InputBitRegisterSerializer(78);
        break;
      case input_bit_register_79:
        serializer = new InputBitRegisterSerializer(79);
        break;
      case input_bit_register_80:
        serializer = new InputBitRegisterSerializer(80);
        break;
      case input_bit_register_81:
        serializer = new InputBitRegisterSerializer(81);
        break;
      case input_bit_register_82:
        serializer = new InputBitRegisterSerializer(82);
        break;
      case input_bit_register_83:
        serializer = new InputBitRegisterSerializer(83);
        break;
      case input_bit_register_84:
        serializer = new InputBitRegisterSerializer(84);
        break;
      case input_bit_register_85:
        serializer = new InputBitRegisterSerializer(85);
        break;
      case input_bit_register_86:
        serializer = new InputBitRegisterSerializer(86);
        break;
      case input_bit_register_87:
        serializer = new InputBitRegisterSerializer(87);
        break;
      case input_bit_register_88:
        serializer = new InputBitRegisterSerializer(88);
        break;
      case input_bit_register_89:
        serializer = new InputBitRegisterSerializer(89);
        break;
      case input_bit_register_90:
        serializer = new InputBitRegisterSerializer(90);
        break;
      case input_bit_register_91:
        serializer = new InputBitRegisterSerializer(91);
        break;
      case input_bit_register_92:
        serializer = new InputBitRegisterSerializer(92);
        break;
      case input_bit_register_93:
        serializer = new InputBitRegisterSerializer(93);
        break;
      case input_bit_register_94:
        serializer = new InputBitRegisterSerializer(94);
        break;
      case input_bit_register_95:
        serializer = new InputBitRegisterSerializer(95);
        break;
      case input_bit_register_96:
        serializer = new InputBitRegisterSerializer(96);
        break;
      case input_bit_register_97:
        serializer = new InputBitRegisterSerializer(97);
        break;
      case input_bit_register_98:
        serializer = new InputBitRegisterSerializer(98);
        break;
      case input_bit_register_99:
        serializer = new InputBitRegisterSerializer(99);
        break;
      case input_bit_register_100:
        serializer = new InputBitRegisterSerializer(100);
        break;
      case input_bit_register_101:
        serializer = new InputBitRegisterSerializer(101);
        break;
      case input_bit_register_102:
        serializer = new InputBitRegisterSerializer(102);
        break;
      case input_bit_register_103:
        serializer = new InputBitRegisterSerializer(103);
        break;
      case input_bit_register_104:
        serializer = new InputBitRegisterSerializer(104);
        break;
      case input_bit_register_105:
        serializer = new InputBitRegisterSerializer(105);
        break;
      case input_bit_register_106:
        serializer = new InputBitRegisterSerializer(106);
        break;
      case input_bit_register_107:
        serializer = new InputBitRegisterSerializer(107);
        break;
      case input_bit_register_108:
        serializer = new InputBitRegisterSerializer(108);
        break;
      case input_bit_register_109:
        serializer = new InputBitRegisterSerializer(109);
        break;
      case input_bit_register_110:
        serializer = new InputBitRegisterSerializer(110);
        break;
      case input_bit_register_111:
        serializer = new InputBitRegisterSerializer(111);
        break;
      case input_bit_register_112:
        serializer = new InputBitRegisterSerializer(112);
        break;
      case input_bit_register_113:
        serializer = new InputBitRegisterSerializer(113);
        break;
      case input_bit_register_114:
        serializer = new InputBitRegisterSerializer(114);
        break;
      case input_bit_register_115:
        serializer = new InputBitRegisterSerializer(115);
        break;
      case input_bit_register_116:
        serializer = new InputBitRegisterSerializer(116);
        break;
      case input_bit_register_117:
        serializer = new InputBitRegisterSerializer(117);
        break;
      case input_bit_register_118:
        serializer = new InputBitRegisterSerializer(118);
        break;
      case input_bit_register_119:
        serializer = new InputBitRegisterSerializer(119);
        break;
      case input_bit_register_120:
        serializer = new InputBitRegisterSerializer(120);
        break;
      case input_bit_register_121:
        serializer = new InputBitRegisterSerializer(121);
        break;
      case input_bit_register_122:
        serializer = new InputBitRegisterSerializer(122);
        break;
      case input_bit_register_123:
        serializer = new InputBitRegisterSerializer(123);
        break;
      case input_bit_register_124:
        serializer = new InputBitRegisterSerializer(124);
        break;
      case input_bit_register_125:
        serializer = new InputBitRegisterSerializer(125);
        break;
      case input_bit_register_126:
        serializer = new InputBitRegisterSerializer(126);
        break;
      case input_bit_register_127:
        serializer = new InputBitRegisterSerializer(127);
        break;
      case input_int_register_24:
        serializer = new InputIntRegisterSerializer(24);
        break;
      case input_int_register_25:
        serializer = new InputIntRegisterSerializer(25);
        break;
      case input_int_register_26:
        serializer = new InputIntRegisterSerializer(26);
        break;
      case input_int_register_27:
        serializer = new InputIntRegisterSerializer(27);
        break;
      case input_int_register_28:
        serializer = new InputIntRegisterSerializer(28);
        break;
      case input_int_register_29:
        serializer = new InputIntRegisterSerializer(29);
        break;
      case input_int_register_30:
        serializer = new InputIntRegisterSerializer(30);
        break;
      case input_int_register_31:
        serializer = new InputIntRegisterSerializer(31);
        break;
      case input_int_register_32:
        serializer = new InputIntRegisterSerializer(32);
        break;
      case input_int_register_33:
        serializer = new InputIntRegisterSerializer(33);
        break;
      case input_int_register_34:
        serializer = new InputIntRegisterSerializer(34);
        break;
      case input_int_register_35:
        serializer = new InputIntRegisterSerializer(35);
        break;
      case input_int_register_36:
        serializer = new InputIntRegisterSerializer(36);
        break;
      case input_int_register_37:
        serializer = new InputIntRegisterSerializer(37);
        break;
      case input_int_register_38:
        serializer = new InputIntRegisterSerializer(38);
        break;
      case input_int_register_39:
        serializer = new InputIntRegisterSerializer(39);
        break;
      case input_int_register_40:
        serializer = new InputIntRegisterSerializer(40);
        break;
      case input_int_register_41:
        serializer = new InputIntRegisterSerializer(41);
        break;
      case input_int_register_42:
        serializer = new InputIntRegisterSerializer(42);
        break;
      case input_int_register_43:
        serializer = new InputIntRegisterSerializer(43);
        break;
      case input_int_register_44:
        serializer = new InputIntRegisterSerializer(44);
        break;
      case input_int_register_45:
        serializer = new InputIntRegisterSerializer(45);
        break;
      case input_int_register_46:
        serializer = new InputIntRegisterSerializer(46);
        break;
      case input_int_register_47:
        serializer = new InputIntRegisterSerializer(47);
        break;
      case input_double_register_24:
        serializer = new InputDoubleRegisterSerializer(24);
        break;
      case input_double_register_25:
        serializer = new InputDoubleRegisterSerializer(25);
        break;
      case input_double_register_26:
        serializer = new InputDoubleRegisterSerializer(26);
        break;
      case input_double_register_27:
        serializer = new InputDoubleRegisterSerializer(27);
        break;
      case input_double_register_28:
        serializer = new InputDoubleRegisterSerializer(28);
        break;
      case input_double_register_29:
        serializer = new InputDoubleRegisterSerializer(29);
        break;
      case input_double_register_30:
        serializer = new InputDoubleRegisterSerializer(30);
        break;
      case input_double_register_31:
        serializer = new InputDoubleRegisterSerializer(31);
        break;
      case input_double_register_32:
        serializer = new InputDoubleRegisterSerializer(32);
        break;
      case input_double_register_33:
        serializer = new InputDoubleRegisterSerializer(33);
        break;
      case input_double_register_34:
        serializer = new InputDoubleRegisterSerializer(34);
        break;
      case input_double_register_35:
        serializer = new InputDoubleRegisterSerializer(35);
        break;
      case input_double_register_36:
        serializer = new InputDoubleRegisterSerializer(36);
        break;
      case input_double_register_37:
        serializer = new InputDoubleRegisterSerializer(37);
        break;
      case input_double_register_38:
        serializer = new InputDoubleRegisterSerializer(38);
        break;
      case input_double_register_39:
        serializer = new InputDoubleRegisterSerializer(39);
        break;
      case input_double_register_40:
        serializer = new InputDoubleRegisterSerializer(40);
        break;
      case input_double_register_41:
        serializer = new InputDoubleRegisterSerializer(41);
        break;
      case input_double_register_42:
        serializer = new InputDoubleRegisterSerializer(42);
        break;
      case input_double_register_43:
        serializer = new InputDoubleRegisterSerializer(43);
        break;
      case input_double_register_44:
        serializer = new InputDoubleRegisterSerializer(44);
        break;
      case input_double_register_45:
        serializer = new InputDoubleRegisterSerializer(45);
        break;
      case input_double_register_46:
        serializer = new InputDoubleRegisterSerializer(46);
        break;
      case input_double_register_47:
        serializer = new InputDoubleRegisterSerializer(47);
        break;
      // A constant with no case still adds a null entry, keeping the vector aligned with the set,
      // so code that walks the vector can meet a null element.
      default:
        serializer = null;
      }

      serializers.add(serializer);
    }
  }

  /**
   * Inclusive at the boundary: approxEquals(1.0, 1.5, 0.5) is true because 0.5 <= 0.5. A negative
   * tolerance, or any NaN argument, makes it false.
   */
  public static boolean approxEquals(double value, double reference, double tolerance) {
    return Math.abs(value - reference) <= tolerance;
  }

  /**
   * Moves each translation axis linearly and the rotation by slerp, writing both into result.
   * fraction is not clamped: with x going from 0 to 10, fraction 0.25 gives 2.5 and fraction 1.5
   * gives 15.
   */
  public static void interpolate(RigidTransform start, RigidTransform end, RigidTransform result, double fraction) {
    result.setTranslation(start.translation.values[0] + fraction * (end.translation.values[0] - start.translation.values[0]), start.translation.values[1] + fraction * (end.translation.values[1] - start.translation.values[1]), start.translation.values[2] + fraction * (end.translation.values[2] - start.translation.values[2]));
    // The quaternion read from result only serves as slerp's output holder; slerp sets it in every
    // branch before it is written back into result's rotation.
    Quaternion rotation = result.rotation.toQuaternion();
    slerp(start.rotation.toQuaternion(), end.rotation.toQuaternion(), rotation, fraction);
    result.rotation.setFromQuaternion(rotation);
  }

  // Spherical linear interpolation; falls back to linear weights for nearly parallel quaternions.
  private static void slerp(Quaternion from, Quaternion to, Quaternion result, double fraction) {
    // Equal inputs are copied straight to result, whatever the fraction.
    if (from.equals(to)) {
      result.set(from);
    } else {
      double cosine;
      double toX;
      double toY;
      double toZ;
      double toW;
      // A quaternion and its negation describe the same rotation; negating the target when the dot
      // product is negative makes the blend take the shorter arc and leaves cosine non-negative.
      if ((cosine = from.dot(to)) < 0.0D) {
        toX = -to.x;
        toY = -to.y;
        toZ = -to.z;
        toW = -to.w;
        cosine = -cosine;
      } else {
        toX = to.x;
        toY = to.y;
        toZ = to.z;
        toW = to.w;
      }

      double fromWeight;
      double toWeight;
      // The trigonometric weights are used only when 1 - cosine exceeds about 0.1, an angle above
      // roughly 25.8 degrees between the quaternions; closer inputs take plain linear weights,
      // which also keeps sinAngle well away from zero.
      if (1.0D - cosine > 0.10000000149011612D) {
        double angle;
        // Worked case: cosine 0 gives angle pi/2 and sinAngle 1; at fraction 0.5 both weights are
        // sin(pi/4), about 0.7071.
        double sinAngle = Math.sin(angle = Math.acos(cosine));
        double partAngle = fraction * angle;
        fromWeight = Math.sin(angle - partAngle) / sinAngle;
        toWeight = Math.sin(partAngle) / sinAngle;
      } else {
        // Fraction 0.25 gives 0.75 of from and 0.25 of the possibly negated target.
        fromWeight = 1.0D - fraction;
        toWeight = fraction;
      }

      result.set(fromWeight * from.x + toWeight * toX, fromWeight * from.y + toWeight * toY, fromWeight * from.z + toWeight * toZ, fromWeight * from.w + toWeight * toW);
    }
  }

  /**
   * messageType is set by every constructor to 2 plus the payload's capacity, so the initial 3
   * never survives construction; argument carries the command id.
   */
  public int messageType = 3;
  public int argument = 0;
  public ByteBuffer payload = ByteBuffer.allocate(0);
  /**
   * Process-wide state read by the static getters below; nothing in this class assigns these
   * fields, so whatever sets them must do so before any getter that lacks a null check runs.
   */
  public static SettingsModel settingsModel;
  public static InstallationAPIProvider installationProvider;
  public static ViewAPIProvider viewProvider;
  public static ScreenTheme screenTheme;

  /**
   * The default record has argument 14 and length 2, with an empty payload.
   */
  public PluginUtils() {
    this.argument = 14;
    this.messageType = 2;
  }

  /**
   * Wraps value in a one-byte payload, so messageType becomes 3. Example: new PluginUtils(5, 200)
   * gives argument 5 and a payload byte of -56, since only the low 8 bits of value are kept.
   */
  public PluginUtils(int id, int value) {
    this(id, ByteBuffer.allocate(1).put((byte)value));
  }

  private PluginUtils(int id, ByteBuffer buffer) {
    // The length is narrowed to a byte, so it would wrap once the capacity passed 125; the only
    // caller here passes capacity 1.
    this.messageType = (byte)(2 + buffer.capacity());
    this.argument = id;
    this.payload = buffer;
  }

  /**
   * Prefixes the shared delete-confirmation warning to message; Cancel and closing the dialog both
   * give false, since only OK_OPTION counts. A null parent lets Swing place the dialog on a
   * default frame.
   */
  public static boolean confirm(String message, String title) {
    return JOptionPane.showConfirmDialog(null, Messages.warningConfirmDelete() + message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null) == JOptionPane.OK_OPTION;
  }

  /**
   * Every program is deleted, without stopping at the first failure, and the method returns true
   * only if all deletions succeed. An empty array gives true.
   */
  public static boolean deleteRecords(String[] names, Mode mode) {
    boolean allPassed = true;
    String[] items = names;
    int count = names.length;

    for(int index = 0; index < count; ++index) {
      String name = items[index];
      // The non-short-circuit &= still calls deleteProgram after a failure, which && would skip;
      // one false keeps allPassed false for good.
      allPassed &= MimicFiles.deleteProgram(name, mode);
    }

    return allPassed;
  }

  /**
   * Walks up the panel's class chain to the first class whose simple name is Component and
   * reflectively calls that class's own getParent on the panel, casting the result to JPanel. The
   * chain must contain such a class, since the loop stops only on a name match; each of the three
   * caught reflection failures yields null.
   */
  public static JPanel getComponentParent(JPanel panel) {
    try {
      String componentName = "Component";

      Class type;
      for(type = panel.getClass(); !type.getSimpleName().equals(componentName); type = type.getSuperclass()) {
        ;
      }

      // getDeclaredMethod finds only a method declared on that exact class, and no setAccessible
      // call is made, so a getParent not accessible from here ends in IllegalAccessException and
      // null.
      return (JPanel)type.getDeclaredMethod("getParent").invoke(panel);
    } catch (NoSuchMethodException e) {
      return null;
    } catch (InvocationTargetException e) {
      return null;
    } catch (IllegalAccessException e) {
      return null;
    }
  }

  /**
   * Loads the plug-in's texts in the host's language; null while no host API is known, which
   * leaves the default locale.
   */
  public static ResourceBundle.Control getBundleLoader() {
    final Locale locale = getLocale();
    if (locale == null) {
      return null;
    }
    return new ResourceBundle.Control() {
      @Override
      public List<Locale> getCandidateLocales(String baseName, Locale ignored) {
        // The locale the bundle lookup asks for is ignored, so candidates always come from the
        // host locale captured when the Control was made.
        return super.getCandidateLocales(baseName, locale);
      }
    };
  }

  /**
   * installationProvider must already be set; unlike getSystemAPI, nothing here checks for null,
   * and the same holds for the view and program getters below.
   */
  public static InstallationAPI getInstallationAPI() {
    return installationProvider.getInstallationAPI();
  }

  public static UserInterfaceAPI getUserInterfaceAPI() {
    return viewProvider.getUserInterfaceAPI();
  }

  /** The program nodes' API provider, set when a program node is made. */
  public static com.ur.urcap.api.contribution.program.ProgramAPIProvider programProvider;

  public static com.ur.urcap.api.domain.ProgramAPI getProgramAPI() {
    return programProvider.getProgramAPI();
  }

  /**
   * Prefers the installation provider, then the view provider; with neither set it returns null,
   * which getLocale, getSoftwareMajorVersion and getVersionString turn into their fallbacks.
   */
  private static SystemAPI getSystemAPI() {
    if (installationProvider != null) {
      return installationProvider.getSystemAPI();
    } else {
      return viewProvider != null ? viewProvider.getSystemAPI() : null;
    }
  }

  public static Locale getLocale() {
    SystemAPI api;
    return (api = getSystemAPI()) != null ? api.getSystemSettings().getLocalization().getLocale() : null;
  }

  public static ScreenTheme getScreenTheme() {
    // Returns a fresh default each time screenTheme is unset, so state held on it is not kept
    // between calls.
    return screenTheme == null ? new StandardTheme() : screenTheme;
  }

  // The theme under the other names its callers use.

  public static ScreenTheme getRuntime() {
    return getScreenTheme();
  }

  public static ScreenTheme runtime() {
    return getScreenTheme();
  }

  public static ScreenTheme getTheme() {
    return getScreenTheme();
  }

  public static ScreenTheme createTheme() {
    return getScreenTheme();
  }

  public static ScreenTheme style() {
    return getScreenTheme();
  }

  public static ScreenTheme getStyle() {
    return getScreenTheme();
  }

  public static ScreenTheme getContext() {
    return getScreenTheme();
  }

  public static ScreenTheme getLayout() {
    return getScreenTheme();
  }

  public static ScreenTheme getApi() {
    return getScreenTheme();
  }

  /**
   * Display names of the installation's TCPs, in the order the TCP model's collection yields them.
   */
  public static String[] getToolNames() {
    return toNames((Collection)getInstallationAPI().getTCPModel().getTCPs());
  }

  /** A fresh list for a TCP selector: the installation's TCPs, then the active-TCP entry. */
  public static javax.swing.ComboBoxModel newPoseModel() {
    return new javax.swing.DefaultComboBoxModel(ArrayUtils.append(getToolNames(), Labels.activeRobotTcpText()));
  }

  /**
   * -1 when no provider is set.
   */
  public static int getSoftwareMajorVersion() {
    SystemAPI api;
    return (api = getSystemAPI()) != null ? api.getSoftwareVersion().getMajorVersion() : -1;
  }

  /**
   * Formats major.minor.bugfix from three reads of the version object; an empty string when no
   * provider is set.
   */
  public static String getVersionString() {
    SystemAPI api;
    return (api = getSystemAPI()) != null ? "" + api.getSoftwareVersion().getMajorVersion() + "." + api.getSoftwareVersion().getMinorVersion() + "." + api.getSoftwareVersion().getBugfixVersion() : "";
  }

  /**
   * The collection is copied into a TCP array first, so every element must be a TCP; names keep
   * that array's order.
   */
  private static String[] toNames(Collection collection) {
    TCP[] tcps;
    String[] names = new String[(tcps = (TCP[])collection.toArray(new TCP[0])).length];

    for(int index = 0; index < tcps.length; ++index) {
      TCP tcp = tcps[index];
      names[index] = tcp.getDisplayName();
    }

    return names;
  }

  /**
   * Reads the header that writeHeader writes: an unsigned 16-bit length, then a type byte that is
   * read and dropped. If the length itself cannot be read the result is 0, which looks the same as
   * a real zero length.
   */
  public static int readPacketSize(DataInputStream stream) {
    int value = 0;

    try {
      value = stream.readUnsignedShort();
      stream.readUnsignedByte();
    } catch (Exception e) {
      ;
    }

    return value;
  }

  /**
   * As in the other readers below, a failure is swallowed and a fixed default comes back: false
   * here, 0 for readByte, -1 for readInt, 0 for readTimestamp and 0.0 for readDouble, each also a
   * legal value.
   */
  public static boolean readBooleanSafe(DataInputStream stream) {
    boolean value = false;

    try {
      value = stream.readBoolean();
    } catch (Exception e) {
      ;
    }

    return value;
  }

  public static int readByte(DataInputStream stream) {
    int value = 0;

    try {
      value = stream.readUnsignedByte();
    } catch (Exception e) {
      ;
    }

    return value;
  }

  public static int readInt(DataInputStream stream) {
    int value = -1;

    try {
      value = stream.readInt();
    } catch (Exception e) {
      ;
    }

    return value;
  }

  // The given length includes the 3-byte header that has already been read.
  public static String readString(DataInputStream stream, int length) {
    String value = "";

    try {
      // Example: length 8 reads 5 bytes. A length below 3 gives a negative array size, and a
      // stream that ends early fails readFully; both exceptions are caught and the result is an
      // empty string.
      byte[] bytes = new byte[length - 3];
      stream.readFully(bytes, 0, length - 3);
      // The bytes are decoded with the platform's default charset, not the Charsets.ENCODING used
      // by the hashing code.
      value = new String(bytes);
    } catch (Exception e) {
      ;
    }

    return value;
  }

  public static long readTimestamp(DataInputStream stream) {
    long value = 0L;

    try {
      value = stream.readLong();
    } catch (Exception e) {
      ;
    }

    return value;
  }

  public static double readDouble(DataInputStream stream) {
    double value = 0.0D;

    try {
      value = stream.readDouble();
    } catch (Exception e) {
      ;
    }

    return value;
  }

  /**
   * Fills exactly the first 3 entries, so values needs at least 3; a failed read leaves that entry
   * unchanged and the loop still tries the remaining ones.
   */
  public static void readRawArray(DataInputStream stream, double[] values) {
    for(int index = 0; index < 3; ++index) {
      try {
        values[index] = stream.readDouble();
      } catch (Exception e) {
        ;
      }
    }

  }

  /**
   * Same as readRawArray but for 6 elements.
   */
  public static void readDoubles(DataInputStream stream, double[] values) {
    // A failed read keeps that entry's old value and moves on; values needs at least 6 entries.
    for(int index = 0; index < 6; ++index) {
      try {
        values[index] = stream.readDouble();
      } catch (Exception e) {
        ;
      }
    }

  }

  /**
   * Writes the low 16 bits of length and the low 8 bits of type, 3 bytes in all; bytes already
   * written before a failure stay written.
   */
  public static void writeHeader(DataOutputStream stream, int length, int type) {
    try {
      stream.writeShort(length);
      stream.writeByte(type);
    } catch (Exception e) {
      ;
    }
  }

  // Appends the given number of crypt-alphabet characters, 6 bits each, taken from the three bytes.
  public static void appendBase64(byte high, byte middle, byte low, int count, StringBuilder builder) {
    // Example with high 0, middle 0, low 65 and count 2: bits is 65, so the first character is
    // index 1, '/', then 65 >> 6 = 1 gives '/' again.
    int remaining = count;
    // The masks undo sign extension, so a byte of -1 contributes 255; characters come out least
    // significant 6 bits first.
    for(int bits = high << 16 & 16777215 | middle << 8 & '\uffff' | low & 255; remaining-- > 0; bits >>= 6) {
      builder.append("./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(bits & 63));
    }

  }

  /**
   * Eight characters drawn uniformly from the same 64-character alphabet as appendBase64, with a
   * new SecureRandom on each call.
   */
  public static String randomSalt() {
    StringBuilder builder = new StringBuilder();
    SecureRandom random = new SecureRandom();

    for(int index = 1; index <= 8; ++index) {
      builder.append("./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(64)));
    }

    return builder.toString();
  }

  /**
   * The salt's prefix picks the scheme: null, $6$ and $5$ go to ShaCryptHelper, $1$ is computed
   * below, and any other salt goes to FallbackCrypt.
   */
  private static String cryptHash(byte[] key, String salt) {
    if (salt == null) {
      return ShaCryptHelper.cryptDefault(key);
    } else if (salt.startsWith("$6$")) {
      return ShaCryptHelper.sha512(key, salt);
    } else if (salt.startsWith("$5$")) {
      return ShaCryptHelper.sha256(key, salt);
    } else {
      // MD5-based crypt
      if (salt.startsWith("$1$")) {
        String prefix = "$1$";
        String saltValue = salt;
        byte[] keyBytes = key;
        int keyLength = key.length;
        String saltString;
        if (saltValue == null) {
          saltString = randomSalt();
        } else {
          Matcher matcher;
          // Takes 1 to 8 salt characters right after $1$ and ignores the rest, so $1$abc$xyz
          // yields abc; a salt with no valid character right after the prefix, such as $1$$,
          // throws IllegalArgumentException.
          if (!(matcher = Pattern.compile("^" + prefix.replace("$", "\\$") + "([\\.\\/a-zA-Z0-9]{1,8}).*").matcher(saltValue)).find()) {
            throw new IllegalArgumentException("Invalid salt value: " + saltValue);
          }

          saltString = matcher.group(1);
        }

        byte[] saltBytes = saltString.getBytes(Charsets.ENCODING);
        MessageDigest digest = getDigest("MD5");
        digest.update(keyBytes);
        digest.update(prefix.getBytes(Charsets.ENCODING));
        digest.update(saltBytes);
        MessageDigest alternate;
        (alternate = getDigest("MD5")).update(keyBytes);
        alternate.update(saltBytes);
        alternate.update(keyBytes);
        // The alternate digest is MD5 over key, salt, key; its 16 bytes feed the main digest just
        // below.
        byte[] result = alternate.digest();

        int index;
        // Feeds the alternate digest in 16-byte pieces until keyLength bytes are covered: a
        // 20-byte key adds all 16 bytes, then the first 4.
        for(index = keyLength; index > 0; index -= 16) {
          digest.update(result, 0, index > 16 ? 16 : index);
        }

        Arrays.fill(result, (byte)0);

        // result was zeroed above, so each 1 bit of keyLength, read from the lowest, adds a zero
        // byte and each 0 bit adds the key's first byte. keyLength 5 (binary 101) adds zero,
        // key[0], zero; keyLength 0 adds nothing, so an empty key never reaches keyBytes[0].
        for(index = keyLength; index > 0; index >>= 1) {
          if ((index & 1) == 1) {
            digest.update(result[0]);
          } else {
            digest.update(keyBytes[0]);
          }
        }

        // The output starts with $1$, the extracted salt and a $, followed by the encoded digest.
        StringBuilder builder = new StringBuilder(prefix + saltString + "$");
        result = digest.digest();

        // Each of the 1000 rounds is a new MD5 whose inputs depend on the round number: odd rounds
        // start with the key and end with the previous result, even rounds the reverse; salt is
        // added unless the round is a multiple of 3, the key again unless it is a multiple of 7.
        // Round 0 therefore hashes only the result, then the key.
        for(index = 0; index < 1000; ++index) {
          alternate = getDigest("MD5");
          if ((index & 1) != 0) {
            alternate.update(keyBytes);
          } else {
            alternate.update(result, 0, 16);
          }

          if (index % 3 != 0) {
            alternate.update(saltBytes);
          }

          if (index % 7 != 0) {
            alternate.update(keyBytes);
          }

          if ((index & 1) != 0) {
            alternate.update(result, 0, 16);
          } else {
            alternate.update(keyBytes);
          }

          result = alternate.digest();
        }

        // Regroups the 16 final bytes into 5 triples of 4 characters each, plus byte 11 alone as 2
        // characters, 22 in all; the byte order inside each triple is part of the format.
        appendBase64(result[0], result[6], result[12], 4, builder);
        appendBase64(result[1], result[7], result[13], 4, builder);
        appendBase64(result[2], result[8], result[14], 4, builder);
        appendBase64(result[3], result[9], result[15], 4, builder);
        appendBase64(result[4], result[10], result[5], 4, builder);
        appendBase64((byte)0, (byte)0, result[11], 2, builder);
        digest.reset();
        alternate.reset();
        // keyBytes is the caller's array and is zeroed in place; computeDigest hands over a fresh
        // array from getBytes, so nothing it still needs is lost.
        Arrays.fill(keyBytes, (byte)0);
        Arrays.fill(saltBytes, (byte)0);
        Arrays.fill(result, (byte)0);
        return builder.toString();
      } else {
        return FallbackCrypt.crypt(key, salt);
      }
    }
  }

  /**
   * Encodes key with Charsets.ENCODING before hashing; a null salt selects ShaCryptHelper's
   * default scheme.
   */
  public static String computeDigest(String key, String salt) {
    return cryptHash(key.getBytes(Charsets.ENCODING), salt);
  }

  /**
   * Turns the checked NoSuchAlgorithmException into an unchecked IllegalArgumentException that
   * carries it as the cause.
   */
  public static MessageDigest getDigest(String algorithm) {
    try {
      return MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Depth-first and recursive: {1, {2, {3}}, 4} becomes {1, 2, 3, 4}. A null input gives an empty
   * array, null elements are kept, and primitive arrays such as int[] are not Object[], so each
   * stays one element.
   */
  public static Object[] flatten(Object[] values) {
    List items = new ArrayList();
    if (values != null) {
      Object[] source = values;
      int count = values.length;

      for(int index = 0; index < count; ++index) {
        Object item;
        if ((item = source[index]) instanceof Object[]) {
          Object[] nested;
          int nestedCount = (nested = flatten((Object[])item)).length;
          for(int nestedIndex = 0; nestedIndex < nestedCount; ++nestedIndex) {
            items.add(nested[nestedIndex]);
          }
        } else {
          items.add(item);
        }
      }
    }

    return items.toArray();
  }

  /**
   * A fresh locale-specific formatter on each call, showing at most 10 fraction digits and
   * rounding beyond that.
   */
  public static NumberFormat getNumberFormat(Locale locale) {
    NumberFormat format;
    (format = NumberFormat.getInstance(locale)).setMaximumFractionDigits(10);
    return format;
  }

  /**
   * Throws the project's NullValueException rather than a NullPointerException.
   */
  public static void requireNonNull(Object value) {
    if (value == null) {
      throw new NullValueException();
    }
  }
}
