/*
 * Builds and drives a Swing installation page for an EM tracker. buildUI nests
 * ProportionalGridPanels inside the caller's panel: an address row with a status icon, a smoothing
 * label, description and slider, and a hemisphere combo box. It then attaches a mouse listener to
 * the address field. The setters and getType let the contribution push stored values in and read
 * the chosen hemisphere back. They all use fields that buildUI creates, so calling them before
 * buildUI throws NullPointerException.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import galneza.app_utilities.gui.icon.URIcon;

/**
 * Swing view of the EM tracker page; holds the IP address field (ipAddressField), status icon,
 * smoothing slider and hemisphere selector that buildUI creates.
 */
public final class EmTrackerView implements SwingInstallationNodeView {
	/**
	 * Fixed at construction and used only as the width and height of the main grid.
	 */
	private final Dimension size;
	EmTrackerContribution installationNode;
	JFormattedTextField ipAddressField;
	private JLabel statusLabel;
	StyledSlider slider;
	private JComboBox typeComboBox;

	public EmTrackerView(Dimension dimension) {
		size = dimension;
	}

	/**
	 * Appends the toString of each Hemisphere constant in declaration order; it is called once
	 * from buildUI, and a second call would add every entry again.
	 */
	private void populateTypes() {
		Hemisphere[] values;
		int length = (values = Hemisphere.values()).length;

		for (int i = 0; i < length; ++i) {
			Hemisphere indicatormode = values[i];
			typeComboBox.addItem(indicatormode.toString());
		}
	}

	public final void setIpAddress(String text) {
		ipAddressField.setText(text);
	}

	/**
	 * If nothing is selected, getSelectedItem returns null and this throws NullPointerException.
	 */
	public final String getType() {
		return typeComboBox.getSelectedItem().toString();
	}

	/**
	 * The combo box is not editable, so a string that matches none of the hemisphere entries
	 * leaves the current selection unchanged.
	 */
	public final void setType(String mode) {
		typeComboBox.setSelectedItem(mode);
	}

	public final void setSliderValue(int value) {
		slider.setValue(value);
	}

	/**
	 * Both icons are requested with width -1 and the API's component height, so the icon keeps the
	 * height of the other controls in the row.
	 */
	public final void setStatusIcon(boolean valid) {
		if (valid) {
			statusLabel.setIcon(
					URIcon.APPROVE_CROPPED.getIcon(new Dimension(-1, PluginUtils.getApi().getComponentHeight())));
		} else {
			statusLabel.setIcon(
					URIcon.CANCEL_CROPPED.getIcon(new Dimension(-1, PluginUtils.getApi().getComponentHeight())));
		}

	}

	@Override
	public final void buildUI(JPanel panel, InstallationNodeContribution provider) {
		// The provider is cast to EmTrackerContribution, so this view only works with that
		// contribution type; any other provider throws ClassCastException.
		installationNode = (EmTrackerContribution) provider;
		
		ProportionalGridPanel mainGrid = new ProportionalGridPanel(this.size.width, this.size.height, 0, true);
		PluginUtils.getApi();
		mainGrid.setBackground(ColorPalette.panelColor());
		int maxWidth;
		int maxHeight;
		maxWidth = PluginUtils.getApi().getFormMetrics().getOuterPadding();
		
	
		// On major version 5 the main grid gets a third column of 300 and a 150-high row 1;
		// otherwise it has two columns and row 1 is 120. In both cases rows 0, 2 and 3 are one
		// margin high.
		if(PluginUtils.getSoftwareMajorVersion() == 5) {
			maxHeight = 150;
			mainGrid.setSizes(new int[] { -1, maxWidth, 300  },	new int[] { (int)PluginUtils.getApi().getMargin(),maxHeight ,(int)PluginUtils.getApi().getMargin(),(int)PluginUtils.getApi().getMargin(), -1 });
		}
		else {
			maxHeight = 120;
			mainGrid.setSizes(new int[] { -1, maxWidth},	new int[] { (int)PluginUtils.getApi().getMargin(),maxHeight ,(int)PluginUtils.getApi().getMargin(),(int)PluginUtils.getApi().getMargin(), -1 });
		}
		// Each subgrid is sized from the main-grid cell it is later placed in, so setSizes must
		// run before these getWidth and getHeight calls.
		ProportionalGridPanel infoGrid = new ProportionalGridPanel(mainGrid.getWidth(0), mainGrid.getHeight(0));
		PluginUtils.getApi();
		infoGrid.setBackground(ColorPalette.panelColor());
		infoGrid.setColumnSizes(new int[] { 30, 200, 50, -1 }, 1);
		JLabel addressLabel = new JLabel(DialogText.getIpAddressLabel());
		addressLabel.setFont(PluginUtils.getApi().getLabelFont());
		infoGrid.add(addressLabel, 0, 0);
		this.ipAddressField = new JFormattedTextField();
		this.ipAddressField.setColumns(10);
		this.ipAddressField.setMinimumSize(new Dimension(140, PluginUtils.getApi().getComponentHeight()));
		infoGrid.add(this.ipAddressField, 1, 0);
		// The label starts with the INFO icon until setStatusIcon replaces it with approve or
		// cancel.
		this.statusLabel = URIcon.INFO.createLabel(new Dimension(-1, PluginUtils.getApi().getComponentHeight()));
		infoGrid.add(this.statusLabel, 2, 0);
		mainGrid.add(infoGrid, 0, 0);
		
		ProportionalGridPanel smoothingGrid = new ProportionalGridPanel(mainGrid.getWidth(0), mainGrid.getHeight(1));
		PluginUtils.getApi();
		smoothingGrid.setBackground(ColorPalette.panelColor());
		
//Defining RowHeights and slider size	
		if(PluginUtils.getSoftwareMajorVersion() == 5) {
			// Row 1 holds the description label and is taller on version 5; row 2 holds the slider
			// and takes the rest.
			smoothingGrid.setRowHeights(new int[] {(int)PluginUtils.getApi().getMargin(), 50 , -1 });
		}
		else {
			smoothingGrid.setRowHeights(new int[] {(int)PluginUtils.getApi().getMargin(), 30 , -1 });
		}
		JLabel smoothingLabel = new JLabel(DialogText.getSmoothingLabel());
		smoothingLabel.setFont(PluginUtils.getApi().getLabelFont());
		smoothingGrid.add(smoothingLabel, 0, 0);
		JLabel smoothingDescription = new JLabel(DialogText.getSmoothingDescription());
		smoothingGrid.add(smoothingDescription, 0, 1);
		
		this.slider = new StyledSlider((byte) 0);
//Defining colors and thumb size for the slider
		PluginUtils.getApi();
		this.slider.setBackground(ColorPalette.panelColor());
		this.slider.fillColor = new Color(220, 220, 220);
		this.slider.thumbSize = 20;
		this.slider.useCustomPaint = true;
		this.slider.setPaintLabels(true);
		this.slider.setMajorTickSpacing(2);
		
		PluginUtils.getApi();
		new FontSet();
		this.slider.setFont(FontSet.getDefaultFont());
		smoothingGrid.add(this.slider, 0, 2);
		mainGrid.add(smoothingGrid, 0, 1);
		
		JLabel typeSelectLabel = new JLabel(DialogText.getHemisphereLabel());
		typeSelectLabel.setFont(PluginUtils.getApi().getLabelFont());
		// The label goes in row 2 and the combo box in row 3 of the main grid, and each of those
		// rows is one margin high.
		mainGrid.add(typeSelectLabel, 0, 2, 1, 1);
		this.typeComboBox = new JComboBox();
		this.populateTypes();
		mainGrid.add(this.typeComboBox, 0, 3, 1, 1);	
		panel.add(mainGrid);
		// The listener is given this view so it can reach the view's fields; it is added last,
		// after ipAddressField exists.
		this.ipAddressField.addMouseListener(new EmAddressClickListener(this));
	}
}
