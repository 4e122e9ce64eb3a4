/*
 * Edits a conveyor held apart from the one passed in: setConfig takes the given conveyor, or a new
 * one when null, and fills the widgets from it. Pose callbacks and the input callbacks write into
 * config, and saveAndClose hands config to the registry. updateEnabledState ties the two input pin
 * combos to the selected decoder mode.
 */
package unnamed;

import com.ur.urcap.api.domain.value.Pose;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * The edit card of the conveyor tab: decoder type, encoder input pins, ticks per metre, start and end
 * poses and direction of one conveyor, edited on a copy until saved.
 */
public final class ConveyorEditView implements PoseListener
{
	final ScreenTheme api = PluginUtils.createTheme();
	
	TitledInfoPanel panel;
	
	JComboBox typeCombo;
	JComboBox inputAComboBox;
	JComboBox inputBComboBox;
	
	JTextField ticksPerMeterField;
	
	PoseListPanel poseList;
	DualPanel dualPanel;
	
	Conveyor config;
	Conveyor reference = null; //original reference
	
	DirectionToggleButton directionToggle;
	
	boolean poseModified = false;
	
	public final void setConfig(Conveyor c)
	{	
		reference = c;
		
		if (reference == null)
		{
			config = new Conveyor();
		}
		else
		{
			// Edits go to the object returned by copy, not to the reference itself.
			config = (Conveyor) reference.copy(true);
		}
		
		populateFields();
	}
	
	private void populateFields()
	{ 
		panel.setValues(new String[] {DialogText.title(), config.getName(), "Configure"});
		
		// The decoder mode number is used directly as a combo index, so the type names are
		// expected in the same order as the mode numbers.
		typeCombo.setSelectedIndex(config.getDecoderMode());
		
		inputAComboBox.setSelectedItem(pinName(config.inputPinA));
		inputBComboBox.setSelectedItem(pinName(config.inputPinB));
		
		ticksPerMeterField.setText(String.valueOf(config.ticksPerMeter));
		
		poseList.setPose(0, config.startPose);
		poseList.setPose(1, config.endPose);
		
		poseList.tcpCombo.setToolNames(PluginUtils.getToolNames());
		
		directionToggle.setSelected(config.reverseDirection);
		updateEnabledState();
	}

	public final void saveAndClose()
	{
		DeviceRegistry.conveyor.replace(config);
		// Calling setConfig on the saved object makes it the new reference and refills the fields
		// from a copy of it.
		setConfig(config);
	}
	
	final void populateTypeCombo()
	{
		typeCombo = new SizedComboBox(api.getFormMetrics().getSelectorWidth());
		
		String[] names = DialogText.getTypeNames();
		
		for (String s : names)
		{
			typeCombo.addItem(s);
		}
	}
	
	static void addDigitalInputs(JComboBox combo)
	{
		// Only major versions 3 and 5 add pins: 0 to 3 on version 3 and 8 to 11 on version 5. Any
		// other version leaves the combo empty.
		if (PluginUtils.getSoftwareMajorVersion() == 3)
		{
			for (int i = 0; i < 4; i++)
			{
				combo.addItem(pinName(i));
			}
		}
		else if (PluginUtils.getSoftwareMajorVersion() == 5)
		{
			for (int i = 8; i < 12; i++)
			{
				combo.addItem(pinName(i));
			}
		}
	}
	
	private static String pinName(int i)
	{
		return "digital_in[" + i + "]";
	}
	
	final void updateEnabledState()
	{
		int decoderIndex = typeCombo.getSelectedIndex();
		
		DecoderMode mode = Conveyor.decoderModeOf(decoderIndex);
		
		// NO_DECODER disables both pins, the three edge modes use only pin A, and QUADRATURE uses
		// both.
		switch (mode)
		{
			case NO_DECODER:
				inputAComboBox.setEnabled(false);
				inputBComboBox.setEnabled(false);
				break;
			
			case RISE_AND_FALL:
			case RISING_EDGE:
			case FALLING_EDGE:
				inputAComboBox.setEnabled(true);
				inputBComboBox.setEnabled(false);
				break;
				
			case QUADRATURE:
				inputAComboBox.setEnabled(true);
				inputBComboBox.setEnabled(true);
				break;
				
			default:
				break;
		}
	}
	
	@Override
	public final void onPoseChanged(int id, com.ur.urcap.api.domain.value.Pose pose)
	{
		// Id 0 sets the start pose, and any other id sets the end pose.
		if (id == 0)
		{
			config.startPose = pose;
		}
		else
		{
			config.endPose = pose;
		}
	}
	
	@Override
	public final void onMoveRequested()
	{
		poseModified = true;
	}
	
	// "digital_in[n]" -> n
	static int pinNumber(String pin)
	{
		// Integer.parseInt throws NumberFormatException if the text between the brackets is not an
		// integer.
		return Integer.parseInt(pin.substring(pin.indexOf("[") + 1, pin.length() - 1));
	}
}
