/*
 * Callback that receives a double value, such as one confirmed on the numeric keyboard.
 */
package unnamed;

public interface DoubleValueListener {
	void onValueChanged(double d);
}
