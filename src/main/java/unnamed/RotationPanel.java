/*
 * Displays and edits a six-value pose: X, Y and Z in mm, plus three rotation values whose meaning
 * follows the combo box (RPY or rotation vector, in degrees or radians). The pose array holds the
 * numbers as currently shown. FieldUpdateListener updates it on each edit, and showAngles updates
 * it when values are set from code. A mode switch reaches refreshDisplay through
 * RotationModeListener. refreshDisplay relabels the units, resets the limits and converts the
 * rotation values from the previous mode into the new one using OrientationHelper. fillPose takes
 * its rotation input as a rotation vector in degrees, and getValues returns the same form whatever
 * mode is selected.
 */
package unnamed;

import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class RotationPanel extends ProportionalGridPanel {
	/**
	 * Slots 0–2 hold the position and slots 3–5 the rotation, in the units of the mode field.
	 * FieldUpdateListener writes into this array by index.
	 */
	final double[] pose = new double[6];

	private final ScreenTheme runtime;

	private final boolean   showRows;
	/**
	 * The order of the fields matches the order the constructor creates them (X, Y, Z, Rx, Ry,
	 * Rz). The listener indexes and the 3–5 loops depend on this order.
	 */
	final Vector valueFields = new Vector();

	/**
	 * Unit labels, kept parallel to valueFields.
	 */
	private final Vector labels = new Vector();

	private final OrientationHelper orientation = new OrientationHelper();

	private final String rpyDegLabel;
	private final String rpyRadLabel;
	private final String rotVecDegLabel;
	private final String rotVecRadLabel;
	public  JComboBox modeBox = new JComboBox();
	/**
	 * The mode the pose rotation values are currently expressed in. It lags the combo box until
	 * refreshDisplay finishes, which lets refreshDisplay know which mode it is converting from.
	 */
	private RotationMode                 mode      = RotationMode.NONE;
	private final       ItemListener        modeListener = new RotationModeListener(this);

	public RotationPanel(String title, int width, int height, boolean showRows) {
		super(width, height, 4, true);
		this.runtime = PluginUtils.getRuntime();
		this.showRows = showRows;
		this.rpyDegLabel = "RPY [" + Labels.degText() + "]";
		this.rotVecDegLabel = "Rot. Vector [" + Labels.degText() + "]";
		this.rpyRadLabel = "RPY [rad]";
		this.rotVecRadLabel = "Rot. Vector [rad]";
		RotationPanel panel = this;
		this.setBackground(ColorPalette.panelColor());
		int spacing = this.runtime.getFormMetrics().getCaptionWidth();
		this.setSizes(new int[]{spacing, -1, spacing}, 4);
		JLabel titleLabel;
		(titleLabel = new JLabel(title)).setFont(this.runtime.font());
		this.place(titleLabel, 0, 0, 1, 1);
		// Position rows accept the full int range. They are created even when hidden, so indices
		// 0–2 always exist.
		JPanel row = this.createRow(Labels.posXText(), Labels.mmText(), spacing, Integer.MIN_VALUE, Integer.MAX_VALUE);
		this.place(row, 0, 1);
		row.setVisible(panel.showRows);
		row = this.createRow(Labels.posYText(), Labels.mmText(), spacing, Integer.MIN_VALUE, Integer.MAX_VALUE);
		this.place(row, 0, 2);
		row.setVisible(panel.showRows);
		row = this.createRow(Labels.posZText(), Labels.mmText(), spacing, Integer.MIN_VALUE, Integer.MAX_VALUE);
		this.place(row, 0, 3);
		row.setVisible(panel.showRows);
		// The first item added becomes the selection, so the panel starts in rotation vector
		// radians.
		panel.modeBox.addItem(panel.rotVecRadLabel);
		panel.modeBox.addItem(panel.rotVecDegLabel);
		panel.modeBox.addItem(panel.rpyRadLabel);
		panel.modeBox.addItem(panel.rpyDegLabel);
		// The listener is attached after the items are added, so the automatic first selection
		// does not trigger a refresh before the rows exist.
		panel.modeBox.addItemListener(panel.modeListener);
		this.place(panel.modeBox, 2, 0);
		// Rotation rows start with degree units and ±360 limits; refreshDisplay relabels them and
		// changes the limits for the starting mode below and whenever the mode changes.
		this.place(this.createRow(Labels.rotRxText(), Labels.degText(), spacing, -360, 360), 2, 1);
		this.place(this.createRow(Labels.rotRyText(), Labels.degText(), spacing, -360, 360), 2, 2);
		this.place(this.createRow(Labels.rotRzText(), Labels.degText(), spacing, -360, 360), 2, 3);
		// mode is set to the current selection before the refresh, so the refresh sets the rad
		// units and ±2π limits and leaves the rotation at zero.
		this.mode = this.getMode();
		this.refreshDisplay();
	}

	/**
	 * A first pass sets the units and limits for the selected mode. A second pass converts
	 * pose[3..5] from the mode field to the selected mode. When the two modes are equal, or NONE
	 * is selected, rx, ry and rz stay 0, so the displayed rotation is reset to zero.
	 */
	public final void refreshDisplay() {
		RotationPanel panel = this;
		switch (this.getMode()) {
		case RPY_DEG:
		case EAA_DEG:
			for (int i = 3; i < 6; ++i) {
				((JLabel) panel.labels.get(i)).setText(Labels.degText());
				((NumericField) panel.valueFields.get(i)).minValue = -360.0D;
				((NumericField) panel.valueFields.get(i)).maxValue = 360.0D;
			}
			break;
		case RPY_RAD:
		case EAA_RAD:
			for (int i = 3; i < 6; ++i) {
				((JLabel) panel.labels.get(i)).setText("rad");
				((NumericField) panel.valueFields.get(i)).minValue = -6.283185307179586D;
				((NumericField) panel.valueFields.get(i)).maxValue = 6.283185307179586D;
			}
		case NONE:
		default:
			break;
		}

		RotationMode newMode = this.getMode();
		final double[] angles = new double[]{0.0D, 0.0D, 0.0D};
		switch (newMode) {
		case RPY_DEG: {
			RotationMode previous = this.mode;
			RotationPanel source = this;
			double rx = 0.0D;
			double ry = 0.0D;
			double rz = 0.0D;
			EulerAngles euler = new EulerAngles();
			switch (previous) {
			case RPY_RAD:
				// This is a plain unit change, for example π/2 rad becomes 90.
				rx = Math.toDegrees(source.pose[3]);
				ry = Math.toDegrees(source.pose[4]);
				rz = Math.toDegrees(source.pose[5]);
				break;
			case EAA_DEG:
				// The degree rotation vector is scaled to radians, converted to Euler angles, then
				// scaled back to degrees. Any NaN component is shown as 0.
				source.orientation.convert(Math.toRadians(source.pose[3]), Math.toRadians(source.pose[4]),
						Math.toRadians(source.pose[5]), euler);
				rx = Math.toDegrees(euler.roll);
				ry = Math.toDegrees(euler.pitch);
				rz = Math.toDegrees(euler.yaw);
				if (Double.isNaN(rx)) {
					rx = 0.0D;
				}

				if (Double.isNaN(ry)) {
					ry = 0.0D;
				}

				if (Double.isNaN(rz)) {
					rz = 0.0D;
				}
				break;
			case EAA_RAD:
				source.orientation.convert(source.pose[3], source.pose[4], source.pose[5], euler);
				rx = Math.toDegrees(euler.roll);
				ry = Math.toDegrees(euler.pitch);
				rz = Math.toDegrees(euler.yaw);
				if (Double.isNaN(rx)) {
					rx = 0.0D;
				}

				if (Double.isNaN(ry)) {
					ry = 0.0D;
				}

				if (Double.isNaN(rz)) {
					rz = 0.0D;
				}
			// EAA_RAD falls through into this empty case, which has no further effect.
			case RPY_DEG:
			default:
				break;
			}

			final double[] result = new double[]{rx, ry, rz};
			angles[0] = result[0];
			angles[1] = result[1];
			angles[2] = result[2];
			break;
		}
		case RPY_RAD: {
			RotationMode previous = this.mode;
			RotationPanel source = this;
			double rx = 0.0D;
			double ry = 0.0D;
			double rz = 0.0D;
			EulerAngles euler = new EulerAngles();
			switch (previous) {
			case RPY_DEG:
				rx = Math.toRadians(source.pose[3]);
				ry = Math.toRadians(source.pose[4]);
				rz = Math.toRadians(source.pose[5]);
				break;
			case EAA_DEG:
				source.orientation.convert(Math.toRadians(source.pose[3]), Math.toRadians(source.pose[4]),
						Math.toRadians(source.pose[5]), euler);
				rx = euler.roll;
				ry = euler.pitch;
				rz = euler.yaw;
				if (Double.isNaN(rx)) {
					rx = 0.0D;
				}

				if (Double.isNaN(ry)) {
					ry = 0.0D;
				}

				if (Double.isNaN(rz)) {
					rz = 0.0D;
				}
				break;
			case EAA_RAD:
				source.orientation.convert(source.pose[3], source.pose[4], source.pose[5], euler);
				rx = euler.roll;
				ry = euler.pitch;
				rz = euler.yaw;
				if (Double.isNaN(rx)) {
					rx = 0.0D;
				}

				if (Double.isNaN(ry)) {
					ry = 0.0D;
				}

				if (Double.isNaN(rz)) {
					rz = 0.0D;
				}
			case RPY_RAD:
			default:
				break;
			}

			final double[] result = new double[]{rx, ry, rz};
			angles[0] = result[0];
			angles[1] = result[1];
			angles[2] = result[2];
			break;
		}
		case EAA_DEG: {
			RotationMode previous = this.mode;
			RotationPanel source = this;
			double rx = 0.0D;
			double ry = 0.0D;
			double rz = 0.0D;
			Vector3 vector = new Vector3();
			switch (previous) {
			// The conversion is done in radians, and the resulting vector is scaled to degrees.
			case RPY_DEG:
				source.orientation.convert(Math.toRadians(source.pose[3]), Math.toRadians(source.pose[4]),
						Math.toRadians(source.pose[5]), vector);
				rx = Math.toDegrees(vector.x());
				ry = Math.toDegrees(vector.y());
				rz = Math.toDegrees(vector.z());
				break;
			case RPY_RAD:
				source.orientation.convert(source.pose[3], source.pose[4], source.pose[5], vector);
				rx = Math.toDegrees(vector.x());
				ry = Math.toDegrees(vector.y());
				rz = Math.toDegrees(vector.z());
				break;
			case EAA_RAD:
				rx = Math.toDegrees(source.pose[3]);
				ry = Math.toDegrees(source.pose[4]);
				rz = Math.toDegrees(source.pose[5]);
			case EAA_DEG:
			default:
				break;
			}

			final double[] result = new double[]{rx, ry, rz};
			angles[0] = result[0];
			angles[1] = result[1];
			angles[2] = result[2];
			break;
		}
		case EAA_RAD: {
			RotationMode previous = this.mode;
			RotationPanel source = this;
			double rx = 0.0D;
			double ry = 0.0D;
			double rz = 0.0D;
			Vector3 vector = new Vector3();
			switch (previous) {
			case RPY_DEG:
				source.orientation.convert(Math.toRadians(source.pose[3]), Math.toRadians(source.pose[4]),
						Math.toRadians(source.pose[5]), vector);
				rx = vector.x();
				ry = vector.y();
				rz = vector.z();
				break;
			case RPY_RAD:
				source.orientation.convert(source.pose[3], source.pose[4], source.pose[5], vector);
				rx = vector.x();
				ry = vector.y();
				rz = vector.z();
				break;
			case EAA_RAD:
			default:
				break;
			// A plain unit change, for example 180 becomes π.
			case EAA_DEG:
				rx = Math.toRadians(source.pose[3]);
				ry = Math.toRadians(source.pose[4]);
				rz = Math.toRadians(source.pose[5]);
			}

			final double[] result = new double[]{rx, ry, rz};
			angles[0] = result[0];
			angles[1] = result[1];
			angles[2] = result[2];
		}
		}

		// Writes the converted values to the fields and to pose. mode is recorded last, so the
		// next refresh treats this mode as the previous one.
		this.showAngles(angles[0], angles[1], angles[2]);
		this.mode = newMode;
	}

	/**
	 * Always produces a rotation vector in degrees. RPY_DEG is first scaled to radians, then falls
	 * through to the RPY_RAD conversion. For example, EAA_RAD (0, 0, π) becomes (0, 0, 180). With
	 * NONE the values pass through unchanged. target needs at least six slots.
	 */
	public final void storePose(double[] target) {
		double x = this.pose[0];
		double y = this.pose[1];
		double z = this.pose[2];
		double rx = this.pose[3];
		double ry = this.pose[4];
		double rz = this.pose[5];
		switch (this.getMode()) {
		case RPY_DEG:
			rx = Math.toRadians(rx);
			ry = Math.toRadians(ry);
			rz = Math.toRadians(rz);
		case RPY_RAD:
			Vector3 vector = new Vector3();
			this.orientation.convert(rx, ry, rz, vector);
			rx = Math.toDegrees(vector.x());
			ry = Math.toDegrees(vector.y());
			rz = Math.toDegrees(vector.z());
			break;
		case EAA_RAD:
			rx = Math.toDegrees(rx);
			ry = Math.toDegrees(ry);
			rz = Math.toDegrees(rz);
			break;
		case EAA_DEG:
		case NONE:
		default:
			break;
		}

		target[0] = x;
		target[1] = y;
		target[2] = z;
		target[3] = rx;
		target[4] = ry;
		target[5] = rz;

		// Drop whole turns so each rotation component stays within (-360, 360)
		for (int i = 3; i < 6; ++i) {
			// The cast truncates toward zero, so 725 gives 2 turns and becomes 5, -400 becomes
			// -40, and 360 becomes 0.
			int turns = (int) (target[i] / 360.0D);
			target[i] -= (double) (turns * 360);
		}

	}

	public final double[] getValues() {
		double[] result = new double[6];
		this.storePose(result);
		return result;
	}

	/**
	 * Reads values[0..5] with the rotation as a rotation vector in degrees. It shows the input as
	 * is, then marks the mode as EAA_DEG so that the refresh converts it into the selected mode.
	 * When EAA_DEG is selected the refresh is skipped, because a same-mode refresh would zero the
	 * rotation.
	 */
	public final void fillPose(double[] values) {
		System.arraycopy(values, 0, this.pose, 0, 6);
		this.showAngles(values[3], values[4], values[5]);
		if (this.getMode() != RotationMode.EAA_DEG) {
			this.mode = RotationMode.EAA_DEG;
			this.refreshDisplay();
		}

		// pose already holds these values from the array copy; this step only updates the text of
		// the position fields.
		for (int i = 0; i < 3; ++i) {
			((NumericField) this.valueFields.get(i)).setText(new DecimalFormat("0.00").format(values[i]));
		}

	}

	/**
	 * The new field's index is the current list size, so its FieldUpdateListener index matches its
	 * place in valueFields. Its unit label is added to labels in the same step, which keeps the
	 * two lists parallel.
	 */
	private JPanel createRow(String name, String unit, int spacing, int min, int max) {
		ProportionalGridPanel row;
		ProportionalGridPanel panel = row = new ProportionalGridPanel(spacing, this.runtime.getFormMetrics().getFormRowHeight(), 4, true);
		panel.setBackground(ColorPalette.panelColor());
		row.setSizes(new int[]{25, this.runtime.getFormMetrics().getUnitWidth(), -1}, 1);
		JLabel nameLabel;
		(nameLabel = new JLabel(name)).setHorizontalAlignment(JLabel.CENTER);
		row.place(nameLabel, 0, 0);
		int index = this.valueFields.size();
		NumericField field = TrajectoryFilter.createNumericField(min, max, new FieldUpdateListener(this, index));
		row.place(field, 1, 0, 1, 1);
		JLabel unitLabel;
		(unitLabel = new JLabel(unit)).setHorizontalAlignment(JLabel.LEFT);
		row.place(unitLabel, 2, 0, 1, 1);
		this.labels.add(unitLabel);
		this.valueFields.add(field);
		return row;
	}

	/**
	 * Sets both the displayed text and pose, keeping the two in step.
	 */
	private void showAngles(double rx, double ry, double rz) {
		((NumericField) this.valueFields.get(3)).setText(new DecimalFormat("0.00").format(rx));
		((NumericField) this.valueFields.get(4)).setText(new DecimalFormat("0.00").format(ry));
		((NumericField) this.valueFields.get(5)).setText(new DecimalFormat("0.00").format(rz));
		this.pose[3] = rx;
		this.pose[4] = ry;
		this.pose[5] = rz;
	}

	/**
	 * Maps the selected label text back to a mode. A null selection or an unknown label gives
	 * NONE.
	 */
	private RotationMode getMode() {
		if (this.modeBox.getSelectedItem() == null) {
			return RotationMode.NONE;
		} else {
			String selected = this.modeBox.getSelectedItem().toString();
			if (selected.equals(this.rpyDegLabel)) {
				return RotationMode.RPY_DEG;
			} else if (selected.equals(this.rpyRadLabel)) {
				return RotationMode.RPY_RAD;
			} else if (selected.equals(this.rotVecDegLabel)) {
				return RotationMode.EAA_DEG;
			} else {
				return selected.equals(this.rotVecRadLabel) ? RotationMode.EAA_RAD : RotationMode.NONE;
			}
		}
	}

	/**
	 * Toggles only the numeric fields. The combo box and the panel's own enabled state are left as
	 * they are.
	 */
	public final void setEnabled(boolean enabled) {
		Iterator iterator = this.valueFields.iterator();

		while (iterator.hasNext()) {
			((NumericField) iterator.next()).setEnabled(enabled);
		}

	}
}
