package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.buttons;
import static unnamed.Screens.press;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.host.Host;
import stubs.host.Interaction;
import stubs.host.MapDataModel;
import stubs.host.Values;

/**
 * The frames tab: a robot workspace frame taught from three points, through the tab's
 * contribution on the installation's data model, with the robot positions answered by the host.
 */
public class FramesTabTest {
    private final MapDataModel data = new MapDataModel();

    @Before
    public void host() {
        // One host object answers both provider roles; @After clears them again.
        final Host host = new Host(Locale.US, 5);
        PluginUtils.installationProvider = host;
        PluginUtils.viewProvider = host;
        DeviceRegistry.register(new SettingsModel(data, new Values()));
    }

    @After
    public void noHost() {
        PluginUtils.installationProvider = null;
        PluginUtils.viewProvider = null;
    }

    @Test(timeout = 20000)
    public void aFrameTaughtFromThreePointsIsStoredAndReadBack() {
        final ReferenceFrame table = new ReferenceFrame();
        table.setName("Table");
        DeviceRegistry.referenceFrame.add(table);

        final FramesView view = new FramesView();
        final FramesContribution node = new FramesContribution(view);
        view.buildUI(new JPanel(), node);
        node.openView();
        // Opening the view selects the only frame, so the calibration page shows this same object.
        assertSame(table, view.calibrationView.frame);

        // Teach: the waypoint page takes the three points from where the host says the robot stands.
        press(view.calibrationView.button);
        final Pose[] points = {
            Values.pose(0.1, 0.3, 0.3, 0.0, 0.0, 0.0),   // on the X axis
            Values.pose(0.1, 0.2, 0.3, 0.0, 0.0, 0.0),   // the origin
            Values.pose(0.0, 0.25, 0.3, 0.0, 0.0, 0.0),  // in the XY plane
        };
        final List<AbstractButton> setButtons = buttons(view.waypointView.posePanel,
                LocalizedText.getSetPointText());
        for (int i = 0; i < 3; i++) {
            // The host reports this pose as the robot position before each set button is clicked.
            Interaction.position(points[i]);
            setButtons.get(i).doClick();
        }
        // Moving the robot to a taught point leaves the tab for the host's move screen; coming back keeps this page.
        buttons(view.waypointView.posePanel, LocalizedText.getMoveToPointText()).get(1).doClick();
        assertSame(points[1], Interaction.movedTo());
        node.openView();
        // Card 1 is the waypoint page and card 0 the frame page.
        assertTrue(view.cardPanel.getComponent(1).isVisible());
        press(buttons(view.waypointView.dualPanel, Labels.saveText()).get(0));
        assertTrue(view.cardPanel.getComponent(0).isVisible());
        // Back on the frame page, which shows the new frame in millimetres and degrees.
        final double[] shown = view.calibrationView.rotationPanel.getValues();
        // Origin (0.1, 0.2, 0.3) m is 100, 200, 300 mm. The X axis runs from the origin toward
        // (0.1, 0.3, 0.3), along +Y: a 90 degree turn about Z.
        final double[] expectedShown = { 100.0, 200.0, 300.0, 0.0, 0.0, 90.0 };
        for (int i = 0; i < 6; i++) {
            assertEquals(expectedShown[i], shown[i], 1e-6);
        }
        node.closeView();

        // What the installation holds, read back as the next start reads it.
        final ProgramItem[] stored = new SettingsModel(data, new Values()).loadItems("robotWorkspace",
                ComponentType.REFERENCE_FRAME);
        assertEquals(1, stored.length);
        final ReferenceFrame frame = (ReferenceFrame) stored[0];
        assertEquals("Table", frame.getName());
        // The id survives saving, so the stored frame is the same one that was added.
        assertEquals(table.getId(), frame.getId());
        // The same frame in metres and radians: 90 degrees is π/2.
        final double[] expected = { 0.1, 0.2, 0.3, 0.0, 0.0, Math.PI / 2 };
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], frame.coordinates[i], 1e-9);
        }
        for (int p = 0; p < 3; p++) {
            final double[] taught = points[p].toArray(Length.Unit.M, Angle.Unit.RAD);
            final double[] read = frame.poses[p].toArray(Length.Unit.M, Angle.Unit.RAD);
            for (int i = 0; i < 6; i++) {
                assertEquals(taught[i], read[i], 1e-9);
            }
        }
    }

}
