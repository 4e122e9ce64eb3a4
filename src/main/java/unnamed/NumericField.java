/*
 * Text field holding a locale-formatted number; a press opens a numeric keyboard bounded by
 * minValue and maxValue, and the confirmed value goes to valueListener, not into the text.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;

public final class NumericField extends JTextField {
	final DoubleValueListener valueListener;

	private final NumberFormat format = NumberFormat.getInstance(PluginUtils.getLocale());
	public double minValue, maxValue;

	public NumericField(double min, double max, DoubleValueListener valueListener) {
		super(1);
		minValue = min;
		maxValue = max;
		this.valueListener = valueListener;
		addMouseListener(new NumericFieldClickListener(this, this));
	}

	public final double getValue() {
		try {
			// NumberFormat.parse reads only the leading number, so trailing characters are
			// ignored.
			return format.parse(getText()).doubleValue();
		} catch(ParseException e) {
			return 0;
		}
	}
}
