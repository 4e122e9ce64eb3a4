/*
 * Checks that the localized texts and the images the screens use can be found at runtime. A German
 * host is set as view provider before any test and cleared after the class. The first test
 * reflects over each listed text class and calls every public static String getter, failing on a
 * blank result or on an exception the getter throws. The second asks each constant of five icon
 * enums for an icon and requires a non-null one, then looks up four pictures by classpath path.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

import javax.swing.ImageIcon;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;


import galneza.app_utilities.gui.icon.GalnezaIcon;
import galneza.app_utilities.gui.icon.URIcon;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicIcon;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicInstallationImage;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicNodeImage;
import stubs.host.Host;

/** The texts and images the screens load are shipped with the plug-in. */
public class TextsAndImagesTest {
    /**
     * The classes whose static String getters the key test calls; a text class added here comes
     * under that check.
     */
    private static final Class<?>[] TEXTS = { Messages.class, Labels.class, LabelText.class,
        LocalizedText.class, PlaybackStrings.class, TeachStrings.class, ControlStrings.class, TrackerStrings.class,
        ButtonLabels.class, DialogText.class, JoystickConveyorTexts.class };

    /** The texts are loaded in the host's language, as on the pendant. */
    @BeforeClass
    public static void hostInGerman() {
        // PluginUtils.viewProvider is static, so the German host stays in place for every test of
        // the class until hostGone clears it.
        PluginUtils.viewProvider = new Host(Locale.GERMAN, 5);
    }

    @AfterClass
    public static void hostGone() {
        PluginUtils.viewProvider = null;
    }

    /** Every text getter finds its key; the numbered ones are read for each part their callers ask for. */
    @Test
    public void everyTextKeyIsInItsBundle() throws Exception {
        for (Class<?> texts : TEXTS) {
            for (Method getter : texts.getMethods()) {
                // Instance methods, including those inherited from Object, and getters returning
                // anything but String are skipped.
                if (!Modifier.isStatic(getter.getModifiers()) || getter.getReturnType() != String.class) {
                    continue;
                }
                // A getter without parameters is called once with no arguments; any other is
                // called five times, each with a single boxed Integer: 1, 2, 7, 16 and 17.
                for (Object[] args : getter.getParameterCount() == 0 ? new Object[][] { {} }
                        : new Object[][] { { 1 }, { 2 }, { 7 }, { 16 }, { 17 } }) {
                    try {
                        // A null result reaches trim() and fails the test with a
                        // NullPointerException rather than this assertion.
                        assertFalse(getter.toString(), ((String) getter.invoke(null, args)).trim().isEmpty());
                    } catch (InvocationTargetException e) {
                        // Unwraps the getter's own exception so the failure names the getter and
                        // the cause it threw.
                        throw new AssertionError(getter + " " + e.getCause());
                    }
                }
            }
        }
    }

    @Test
    public void everyImageOfTheIconEnumsLoads() {
        // Every enum is asked for the same size: width 16, with the height of -1 passed on as it
        // is.
        final Dimension size = new Dimension(16, -1);
        for (GalnezaIcon icon : GalnezaIcon.values()) {
            assertLoaded(icon, icon.getIcon(size));
        }
        for (URIcon icon : URIcon.values()) {
            assertLoaded(icon, icon.getIcon(size));
        }
        for (MimicIcon icon : MimicIcon.values()) {
            assertLoaded(icon, icon.getIcon(size));
        }
        for (MimicInstallationImage image : MimicInstallationImage.values()) {
            assertLoaded(image, image.icon(size));
        }
        for (MimicNodeImage image : MimicNodeImage.values()) {
            assertLoaded(image, image.createIcon(size));
        }
        // The pictures the screens load by path: the default illustration and the node and FT pictures.
        for (String picture : new String[] { "images/orca.gif", "images/installation/FT_cal.gif",
            "images/nodes/teach_UR.gif", "images/nodes/track_UR.gif" }) {
            // Paths resolve under the package folder on the classpath, e.g.
            // "galneza/nptmimic/ResourceClasses/Illustrations/images/orca.gif".
            assertNotNull(picture,
                getClass().getClassLoader().getResource("galneza/nptmimic/ResourceClasses/Illustrations/" + picture));
        }
    }

    private static void assertLoaded(Enum<?> constant, ImageIcon icon) {
        // The message names the enum and the constant, and getDeclaringClass keeps it right for
        // constants with their own bodies.
        assertNotNull(constant.getDeclaringClass().getSimpleName() + "." + constant, icon);
    }
}
