/*
 * Builds the Swing page of the FT tracker installation node on a proportional grid: a sensor
 * address field with a status icon, a speed slider, a mounting pose panel and a calibrate button,
 * plus an illustration column on major version 5. The contribution and the keyboard and button
 * listeners reach the widgets through package-private fields. buildUI must therefore run before
 * setText, getPose, setPose, setSpeed or showResult, or those methods hit null fields. getPose
 * copies the panel's first three values as they are and turns the last three from degrees into
 * radians.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

import galneza.app_utilities.gui.icon.URIcon;

public final class FtTrackerView implements SwingInstallationNodeView {

	private final Dimension dimension;
	/**
	 * Set in buildUI. The address click listener hands it to the keyboard callback.
	 */
	FtTrackerContribution installationNode;
	JFormattedTextField textField;
	private JLabel infoIcon;
	StyledSlider slider;
	JButton button;
	RotationPanel rotationPanel;

	public FtTrackerView(Dimension dimension) {
		this.dimension = dimension;
	}

	public final void setText(String text) {
		this.textField.setText(text);
	}

	/**
	 * The rotation panel must supply at least six values. Panel values {10, 20, 30, 90, 0, 180}
	 * give {10, 20, 30, π/2, 0, π}.
	 */
	public final double[] getPose() {
		double[] coordinates = new double[6];
		final double[] values = rotationPanel.getValues();
		System.arraycopy(values, 0, coordinates, 0, 3);
		for (int i = 3; i < 6; i++) {
			coordinates[i] = values[i] / 180D * Math.PI;
		}
		return coordinates;
	}

	public final void setPose(double[] coordinates) {
		// The coordinates go through RigidTransform and NamedPose before they reach the panel.
		RigidTransform t = RigidTransform.of(coordinates);
		NamedPose pose = new NamedPose();
		t.writeTo(pose.coordinates);
		rotationPanel.fillPose(pose.toDoubles());
	}

	public final void setSpeed(int speed) {
		this.slider.setValue(speed);
	}

	/**
	 * true shows the approve icon and false the cancel icon in the spot beside the address field,
	 * each sized to the theme's row height.
	 */
	public final void showResult(boolean result) {
		if (result) {
			// Result is ok
			Icon icon = URIcon.APPROVE_CROPPED.getIcon(new Dimension(-1, PluginUtils.getTheme().getRowHeight()));
			infoIcon.setIcon(icon);
		} else {
			Icon icon = URIcon.CANCEL_CROPPED.getIcon(new Dimension(-1, PluginUtils.getTheme().getRowHeight()));
			infoIcon.setIcon(icon);
		}

	}

	@Override
	public final void buildUI(JPanel panel, InstallationNodeContribution contribution) {
		// The cast assumes an FtTrackerContribution; any other contribution type throws
		// ClassCastException.
		FtTrackerContribution node = (FtTrackerContribution) contribution;
		JPanel toolPanel = panel;
		FtTrackerView me = this;
		me.installationNode = node;
		ProportionalGridPanel mainPanel = new ProportionalGridPanel(me.dimension.width, me.dimension.height, 0, true);
		ScreenTheme theme = PluginUtils.getTheme();
		Color backgroundColor = ColorPalette.panelColor();
		mainPanel.setBackground(backgroundColor);

		int gutterWidth = theme.getFormMetrics().getOuterPadding();
		final int majorVersion = PluginUtils.getSoftwareMajorVersion();
		// On major version 5 a third column, 300 wide, holds the illustration; otherwise only the
		// main column and the gutter exist. In both layouts the address row and the button row
		// take the theme margin as their height, and the speed row gets 150 or 120.
		if (majorVersion == 5) {
			mainPanel.setSizes(new int[] { -1, gutterWidth, 300 }, new int[] { (int) theme.getMargin(), 150, -1, (int) theme.getMargin(), 10 });
		} else {
			mainPanel.setSizes(new int[] { -1, gutterWidth }, new int[] { (int) theme.getMargin(), 120, -1, (int) theme.getMargin(), 10 });
		}
		int width = mainPanel.getColumnWidth(0);
		int height = mainPanel.getRowHeight(0);
		ProportionalGridPanel addressGrid = new ProportionalGridPanel(width, height);
		addressGrid.setBackground(ColorPalette.panelColor());

		// Columns in order: label 30, address field 200, status icon 50, then a -1 column.
		addressGrid.setColumns(new int[] { 30, 200, 50, -1 }, 1);
		JLabel label = new JLabel(DialogText.getSensorAddressLabel());
		Font labelFont = theme.getFont();
		label.setFont(labelFont);
		addressGrid.add(label, 0, 0);
		me.textField = new JFormattedTextField();
		me.textField.setColumns(10);
		final int rowHeight = theme.getRowHeight();
		// Puts a floor of 140 pixels on the field's width, with the theme's row height.
		me.textField.setMinimumSize(new Dimension(140, rowHeight));
		addressGrid.add(me.textField, 1, 0);
		me.infoIcon = URIcon.INFO.createLabel(new Dimension(-1, theme.getRowHeight()));
		addressGrid.add(me.infoIcon, 2, 0);
		mainPanel.add(addressGrid, 0, 0);

		ProportionalGridPanel speedGrid = new ProportionalGridPanel(mainPanel.getColumnWidth(0), mainPanel.getRowHeight(1));
		speedGrid.setBackground(ColorPalette.panelColor());

		if (majorVersion == 5) {
			speedGrid.setColumnWidths(new int[] { (int) theme.getMargin(), 50, -1 });
		} else {
			speedGrid.setColumnWidths(new int[] { (int) theme.getMargin(), 30, -1 });
		}
		label = new JLabel(DialogText.getSpeedLabel());
		label.setFont(theme.getFont());
		speedGrid.add(label, 0, 0);
		label = new JLabel(DialogText.getSpeedDescription());
		speedGrid.add(label, 0, 1);
		me.slider = new StyledSlider((byte) 0);
		me.slider.setBackground(ColorPalette.panelColor());
		me.slider.fillColor = new Color(220, 220, 220);
		me.slider.thumbSize = 20;
		me.slider.useCustomPaint = true;
		me.slider.setPaintLabels(true);
		// Labels are painted at every second slider value.
		me.slider.setMajorTickSpacing(2);
		final FontSet fonts = new FontSet();
		me.slider.setFont(fonts.getDefaultFont());
		speedGrid.add(me.slider, 0, 2);
		mainPanel.add(speedGrid, 0, 1);

		me.rotationPanel = new RotationPanel(DialogText.getSensorMountingTitle(), mainPanel.getColumnWidth(0), mainPanel.getRowHeight(2), false);
		me.rotationPanel.setBackground(ColorPalette.panelColor());
		TrajectoryFilter.configure(me.rotationPanel, Boolean.TRUE);
		mainPanel.add(me.rotationPanel, 0, 2, 1, 1);

		me.button = new RoundButton(DialogText.getCalibrateText());
		mainPanel.add(me.button, 0, 3, 1, 1);

		if (majorVersion == 5) {
			// Placed at column 2, row 0, spanning one column and all five rows, beside the whole
			// form.
			ImagePanel p = new ImagePanel(mainPanel.getColumnWidth(2), -1, "galneza/nptmimic/ResourceClasses/Illustrations/images/installation/FT_cal.gif");
			p.setBackground(ColorPalette.panelColor());
			mainPanel.add(p, 2, 0, 1, 5);
		}
		toolPanel.add(mainPanel);

		// Listeners
		me.textField.addMouseListener(new FtAddressClickListener(me));
		// Both listeners read the view's fields only when an event fires, so they are attached
		// after textField and button exist.
		me.button.addActionListener(new TcpSetListener(me));
	}

}
