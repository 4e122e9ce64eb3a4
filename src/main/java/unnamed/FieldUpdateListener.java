/*
 * Mirrors one edited field value into its panel: formats it with two decimals into the field at
 * its index and stores it in the same slot of the panel's pose array.
 */
package unnamed;

import java.text.DecimalFormat;

final class FieldUpdateListener implements DoubleValueListener {
	private final int index;
	private RotationPanel panel;

	FieldUpdateListener(RotationPanel panel, int index) {
		this.panel = panel;
		this.index = index;
	}

	public final void onValueChanged(double value) {
		if (this.index < 3) {
			((NumericField) this.panel.valueFields.get(this.index)).setText(new DecimalFormat("0.00").format(value));
		} else {
			((NumericField) this.panel.valueFields.get(this.index)).setText(new DecimalFormat("0.00").format(value));
		}

		// Keeping pose in step lets later mode changes and getValues read the value just typed.
		this.panel.pose[this.index] = value;
	}
}
