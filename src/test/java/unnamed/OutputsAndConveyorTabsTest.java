/*
 * Drives the installation's outputs and conveyor screens as a user would, then checks what lands
 * in the host's map data model. Each test builds a view, wraps it in its contribution and calls
 * openView before acting on it. Saves go through the registered SettingsModel into the map.
 * Registering a new SettingsModel on that same map reads the stored conveyor back into
 * DeviceRegistry. The setup runs before each test and starts from an empty map, so no stored value
 * carries over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Screens.buttons;
import static unnamed.Screens.find;
import static unnamed.Screens.press;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.simple.Length;

import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

import stubs.host.Host;
import stubs.host.Interaction;
import stubs.host.Keyboards;
import stubs.host.MapDataModel;
import stubs.host.Values;

/** The installation's outputs and conveyor tabs, through their contributions on the host's data model. */
public class OutputsAndConveyorTabsTest {
    private MapDataModel data;

    @Before
    public void installation() {
        // One Host serves as both the view provider and the installation provider.
        Host host = new Host(Locale.ENGLISH, 5);
        PluginUtils.viewProvider = host;
        PluginUtils.installationProvider = host;
        PluginUtils.screenTheme = new StandardTheme();
        data = new MapDataModel();
        // Registering the model on this map is what lets DeviceRegistry.getOutputsEnable and the
        // conveyor list reflect the values saved below.
        DeviceRegistry.register(new SettingsModel(data, new Values()));
    }

    @Test
    public void outputsTabSwitchesThePlugInAndStoresThePermittedOutputs() {
        OutputsView view = new OutputsView();
        view.buildUI(new JPanel(), null);
        OutputsContribution contribution = new OutputsContribution(view);
        List<AbstractButton> enableDisable = buttons(view.panel, "Enable/Disable all");
        // As the presses below use them, the DualPanel's first button cancels and its second
        // saves.
        List<AbstractButton> cancelSave = find(find(view.panel, DualPanel.class).get(0), AbstractButton.class);

        // While the plug-in is disabled, opening the view keeps the outputs panel hidden.
        contribution.openView();
        assertFalse(view.outputPanel.isVisible());
        press(enableDisable.get(0));
        assertTrue(data.get("enable", false));
        // The panel only shows after enable is stored and the view is opened again.
        contribution.openView();
        assertTrue(view.outputPanel.isVisible());

        // Every output starts permitted; digital_out[0] and tool_out[1] are switched off and saved.
        List<JCheckBox> outputs = find(view.outputPanel, JCheckBox.class);
        // There are ten output checkboxes, and all start selected; indices 0 and 9 are the first
        // and the last.
        assertEquals(10, outputs.size());
        assertTrue(outputs.get(0).isSelected() && outputs.get(9).isSelected());
        outputs.get(0).doClick();
        outputs.get(9).doClick();
        // Save writes the selected boxes as one mask under outputsEnable.
        press(cancelSave.get(1));
        assertEquals(0x100fe, data.get("outputsEnable", -1));
        // Cancel drops a flip that was not saved.
        outputs.get(1).doClick();
        press(cancelSave.get(0));
        assertTrue(outputs.get(1).isSelected());
        // The registry still reports the saved mask, so the cancelled flip never reached the data
        // model.
        assertEquals(0x100fe, DeviceRegistry.getOutputsEnable());
        contribution.closeView();

        // Disabling hides the panel but leaves the saved mask untouched.
        press(enableDisable.get(1));
        assertFalse(data.get("enable", true));
        assertFalse(view.outputPanel.isVisible());
        assertEquals(0x100fe, data.get("outputsEnable", -1));
    }

    @Test
    public void conveyorTabStoresTheEditedConveyorUnderItsListKeysAndItLoadsBack() {
        ConveyorView view = new ConveyorView();
        view.buildUI(new JPanel(), null);
        ConveyorContribution contribution = new ConveyorContribution(view);
        // The conveyor is added before openView, so the opened view picks it up in its controller.
        DeviceRegistry.conveyor.add(new Conveyor("Belt"));
        contribution.openView();
        assertEquals("Belt", view.controller.config.getName());

        // Pressing the controller's button opens the edit view, which is read from view.editView
        // afterwards.
        press(view.controller.button);
        ConveyorEditView edit = view.editView;
        // A single-edge decoder reads input A only, quadrature both.
        edit.typeCombo.setSelectedIndex(3);
        assertTrue(edit.inputAComboBox.isEnabled());
        assertFalse(edit.inputBComboBox.isEnabled());
        edit.typeCombo.setSelectedIndex(1);
        assertTrue(edit.inputBComboBox.isEnabled());
        edit.inputAComboBox.setSelectedItem("digital_in[10]");
        edit.inputBComboBox.setSelectedItem("digital_in[11]");
        // Sets 2500 as the keyboard's answer before the press that opens it on the ticks field.
        Keyboards.answer(2500);
        press(edit.ticksPerMeterField);
        edit.directionToggle.doClick();
        List<AbstractButton> setPoint = buttons(edit.poseList, LocalizedText.getSetPointText());
        // Each Set point press takes the robot position set here: X is 0.1 m for the start and 0.9
        // m for the end.
        Interaction.position(Values.pose(0.1, 0.2, 0.3, 0.0, 0.0, 0.0));
        setPoint.get(0).doClick();
        Interaction.position(Values.pose(0.9, 0.2, 0.3, 0.0, 0.0, 0.0));
        setPoint.get(1).doClick();
        // The second DualPanel button saves the edit into the list keys checked below.
        press(find(edit.dualPanel, AbstractButton.class).get(1));
        // Saved: closing has nothing left to ask.
        contribution.closeView();

        assertEquals(1, data.get("conveyorList_count", 0));
        assertEquals(2500, data.get("conveyorList_0_ticks_per_meter", 0));
        // Re-registering on the same map rebuilds the conveyor list from the stored keys.
        DeviceRegistry.register(new SettingsModel(data, new Values()));
        Conveyor stored = (Conveyor) DeviceRegistry.conveyor.entries.get(0);
        assertEquals("Belt", stored.getName());
        // Decoder mode 1 is the type index chosen last, and pins 10 and 11 come from the
        // digital_in entries selected.
        assertEquals(1, stored.getDecoderMode());
        assertEquals(10, stored.inputPinA);
        assertEquals(11, stored.inputPinB);
        assertEquals(2500, stored.ticksPerMeter);
        assertTrue(stored.reverseDirection);
        Pose start = stored.startPose;
        Pose end = stored.endPose;
        assertEquals(0.1, start.getPosition().getX(Length.Unit.M), 1e-9);
        assertEquals(0.9, end.getPosition().getX(Length.Unit.M), 1e-9);
        assertEquals(0.3, end.getPosition().getZ(Length.Unit.M), 1e-9);
    }
}
