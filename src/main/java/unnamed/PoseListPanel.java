package unnamed;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.simple.Length;

import java.awt.Dimension;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * panel displaying a list of poses
 * 
 * 
 */
public final class PoseListPanel extends ProportionalGridPanel {

	final PoseListener poseListener;
	private final ScreenTheme runtime = PluginUtils
			.getRuntime();

	private final Vector rows = new Vector();

	// the objects in the list are poses
	public final Vector poses = new Vector();
	public TcpSelector tcpCombo;

	private JLabel headerLabel;

	/**
	 * default constructor
	 * 
	 * @param width
	 *            the width of the panel
	 * @param height
	 *            the height of the panel
	 * @param poseCount
	 *            the number of poses to list
	 * @param poseListener
	 *            the listener of pose changes
	 */
	public PoseListPanel(final int width, final int height,
			final int poseCount, final PoseListener poseListener) {

		super(width, height, 6, true);

		// set the background color
		setBackground(ColorPalette.panelColor());
		this.poseListener = poseListener;
		initPoses(poseCount);
		buildUi(poseCount);

	}

	public final void setPose(final int index, final Pose pose) {

		// A null pose is stored but shown as 0.0, 0.0, 0.0.
		poses.set(index, pose);
		Vector vector = (Vector) rows.get(index);
		double[] position = { 0.0, 0.0, 0.0 };
		if (pose != null) {
			position[0] = pose.getPosition().getX(Length.Unit.MM);
			position[1] = pose.getPosition().getY(Length.Unit.MM);
			position[2] = pose.getPosition().getZ(Length.Unit.MM);
		}
		// Millimetres with one decimal, e.g. 12.345 shows as 12.3.
		DecimalFormat format = new DecimalFormat("0.0");
		((JTextField) vector.get(0)).setText(format.format(position[0]));
		((JTextField) vector.get(1)).setText(format.format(position[1]));
		((JTextField) vector.get(2)).setText(format.format(position[2]));
	}

	/**
	 * fill the poses vector with null
	 * 
	 */
	private void initPoses(final int count) {

		for (int i = 0; i < count; ++i) {
			poses.add(null);
		}

	}

	/**
	 * create the UI and add it to this panel
	 * 
	 * @param poseCount
	 *            the number of pose rows
	 */
	private void buildUi(final int poseCount) {

		// set the row heights
		int[] widths = new int[poseCount + 2];
		// One header row, poseCount pose rows and a final row that takes the rest (-1).
		Arrays.fill(widths, (int) runtime.getLineHeight());
		widths[widths.length - 1] = -1;
		setRowHeights(widths);

		// create the panel with the header
		ProportionalGridPanel headerRow = new ProportionalGridPanel(width,
				(int) runtime.getLineHeight(), gap, true);
		headerRow.setBackground(ColorPalette.panelColor());

		int coordinateWidth = runtime.getDimensions().getUnitWidth();
		headerRow.setColumnWidths(
				new int[] { 60, coordinateWidth, coordinateWidth, coordinateWidth, -1 }, 1);
		headerRow.place(new JLabel(Labels.posXText(), JLabel.CENTER), 1, 0);
		headerRow.place(new JLabel(Labels.posYText(), JLabel.CENTER), 2, 0);
		headerRow.place(new JLabel(Labels.posZText(), JLabel.CENTER), 3, 0);

		// create the panel with the TCP selector
		ProportionalGridPanel buttonPanel = new ProportionalGridPanel(
				headerRow.getColumnWidth(4), (int) runtime.getLineHeight(), 0, true);
		buttonPanel.setBackground(ColorPalette.panelColor());

		headerLabel = new JLabel(LocalizedText.getSelectRobotTcpText());
		final FontRenderContext context = new FontRenderContext(
				new AffineTransform(), true, true);
		// Column sized to the header text plus 10 pixels of padding.
		int width = (int) (headerLabel.getFont().getStringBounds(
				headerLabel.getText(), context).getWidth()) + 10;
		buttonPanel.setColumnWidths(new int[] { width, -1 }, 1);
		buttonPanel.place(headerLabel, 0, 0);

		// create the TCP selector
		tcpCombo = new TcpSelector();
		Dimension dimension = new Dimension(0, PluginUtils.getRuntime()
				.getRowHeight());
		tcpCombo.renderer = new ExecutableCellRenderer(dimension,
				PluginUtils.getRuntime().getLabelFont().getSize() - 4);
		tcpCombo.setRenderer(tcpCombo.renderer);
		tcpCombo.setPreferredSize(dimension);
		tcpCombo.addSelectionListener();
		tcpCombo.notifyTcp = true;

		buttonPanel.place(tcpCombo, 1, 0);

		headerRow.place(buttonPanel, 4, 0);

		// add the panel to the parent
		place(headerRow, 0, 0);

		for (int i = 0; i < poseCount; ++i) {
			// Pose rows start at grid row 1, below the header.
			place(createRow(this.width, i), 0, i + 1, 1, 1);
		}

	}

	/**
	 * create the row showing one pose with its move and set buttons
	 * 
	 * @param width
	 *            the width of the row
	 * @param index
	 *            the index of the pose
	 * 
	 * @return the row panel
	 */
	private JPanel createRow(int width, int index) {

		ProportionalGridPanel row = new ProportionalGridPanel(width,
				(int) runtime.getLineHeight(), gap, true);
		row.setBackground(ColorPalette.panelColor());

		int coordinateWidth = runtime.getDimensions().getUnitWidth();
		row.setColumnWidths(
				new int[] { 60, coordinateWidth, coordinateWidth, coordinateWidth, -1, -1 }, 1);

		row.place(new JLabel(Labels.pointText() + " " + (index + 1)), 0, 0);

		Vector entry = new Vector();
		for (int j = 0; j < 3; ++j) {

			final JTextField coordinateField = new JFormattedTextField();

			coordinateField.setEditable(false);
			coordinateField.setHorizontalAlignment(JFormattedTextField.CENTER);

			row.place(coordinateField, j + 1, 0);
			entry.add(coordinateField);

		}

		final JButton moveButton = new RoundButton(LocalizedText.getMoveToPointText());
		// rows.size() before the add below equals this row's index, since rows are created in
		// order; the listeners rely on that.
		moveButton.addActionListener(new MoveRobotListener(this,moveButton,
				rows.size()));

		row.place(moveButton, 4, 0, 1, 1);

		JButton getButton = new RoundButton(LocalizedText.getSetPointText());

		getButton.addActionListener(new GetPoseListener(this,getButton,
				rows.size()));
		row.place(getButton, 5, 0, 1, 1);

		rows.add(entry);

		return row;

	}

}
