package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * a filter to smooth a list of poses as they are being recorded
 * 
 * the translation is averaged over a window of poses and the orientation is
 * taken from the product of the transforms in the window
 */
public final class TrajectoryFilter implements PoseFilter {

	/**
	 * Recurses into nested panels first, then sets the flag on the child itself.
	 */
	public static void setEnabled(JPanel panel, Boolean flag) {
		panel.setEnabled(flag);
		Component children[];
		int childCount = (children = panel.getComponents()).length;
		for (int childIndex = 0; childIndex < childCount; ++childIndex) {
			Component component;
			if ((component = children[childIndex]) instanceof JPanel) {
				setEnabled((JPanel) component, flag);
			}
			component.setEnabled(flag);
		}

	}

	public static void configure(JPanel panel, Boolean flag) {
		panel.setVisible(flag);
		Component children[];
		int childCount = (children = panel.getComponents()).length;

		for (int childIndex = 0; childIndex < childCount; ++childIndex) {
			Component component;
			if ((component = children[childIndex]) instanceof JPanel) {
				configure((JPanel) component, flag);
			}
			component.setVisible(flag);
		}

	}

	public static JTextField createField(int amount) {

		final JTextField field = new JTextField(amount);

		field.setMargin(new Insets(6, 6, 6, 6));
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		field.setEditable(false);

		return field;
	}

	public static NumericField createNumericField(final double min,
			final double max, DoubleValueListener listener) {

		NumericField field = new NumericField(min, max, listener);

		field.setMargin(new Insets(6, 6, 6, 6));
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		field.setEditable(false);

		return field;
	}

	/**
	 * the pose window
	 */
	private double[/* number of positions in window */][/* X, Y, Z */] window;

	/**
	 * contains the sum of the translations in the window
	 */
	private double[/* X, Y, Z */] sums = new double[3];

	/**
	 * the index of the list to be overwritten
	 */
	private int index = 0;

	/**
	 * copies the input pose into the whole window on the next call
	 */
	private final AtomicBoolean initializing = new AtomicBoolean(true);

	/**
	 * set true once the window has been filled
	 */
	private final AtomicBoolean finished = new AtomicBoolean(false);

	/**
	 * 
	 * the output
	 */
	private double[/* X, Y, Z, RX, RY, RZ */] output = new double[6];

	/**
	 * the size of the window (and the wrap around point of index)
	 */
	private int windowSize = 0;

	/**
	 * implementation of the math
	 */
	private UnitQuaternion averagedQuaternion = new UnitQuaternion();
	private AxisAngle averagedRotation = new AxisAngle(averagedQuaternion);

	/**
	 * 
	 * the product of the transforms in the window
	 */
	private Matrix product;

	/**
	 * The list of transforms
	 */
	private Matrix[] transforms;

	private final double [/*matrix row*/][/* element in row */] identity = {
			
			{1.0, 0.0, 0.0, 0.0},
			{0.0, 1.0, 0.0, 0.0},
			{0.0, 0.0, 1.0, 0.0},
			{0.0, 0.0, 0.0, 1.0}
			
	};

	/**
	 * constructor
	 */
	public TrajectoryFilter() {
		setWindowSize(8);
	}
	//----------------------------------------------------------------------------------
	// work variables used when calling poseToTransform
	final private AxisAngle converter = new AxisAngle();
	final private UnitQuaternion poseValues = new UnitQuaternion(converter.getAxis(),
			converter.getAngle());
	//---------------------------------------------------------------------------------- 

	/**
	 * set new window size
	 */
	@Override
	public synchronized final void setWindowSize(int amount) {
		// Replacing the window also forces a re-seed on the next filter call through reset.
		windowSize = amount;
		window = new double[amount][/* X, Y, Z */3];
		reset();
	}

	@Override
	public synchronized final double[] filter(double[] value) {

		// The first pose after a reset fills the whole window, so the averages start at that pose
		// instead of ramping up from zeros; this call returns the input unchanged.
		if (initializing.get()) {

			index = 0;
			// copy the element into the sums and windows used for the
			// translation filter
			for (final double list[] : window) {
				System.arraycopy(value, 0, list, 0, list.length);
			}
			// Every row holds the same pose, so the sum is one row times the window length, e.g. x
			// = 2.0 with 8 rows gives a sum of 16.0.
			sums = window[0].clone();
			for (int axisIndex = 0; axisIndex < 3; ++axisIndex) {
				sums[axisIndex] *= window.length;
			}

			// create a product of transforms
			product = new Matrix(identity);

			// create a list of transforms
			transforms = new Matrix[window.length];

			// fill the list of transform and calculate the product in one go
			for (int i = 0; i < transforms.length; ++i) {
				// The product starts as the identity and receives one factor per slot, so each
				// slot's transform can later be divided back out.
				product = product.multiply((transforms[i] = poseToTransform(value)));
			}

			// Cleared only after the window, sums and product are all consistent; until then every
			// call re-seeds.
			initializing.set(false);
			output = value.clone();
			return output;

		}

		// With a one-slot window the pose passes straight through and the product is never
		// updated.
		if (windowSize == 1) {
			System.arraycopy(value, 0, output, 0, value.length);
			finished.set(true);
			return output;
		}

		// update the translation window
		for (int i = 0; i < 3; ++i) {
			// Running sum: the slot's old value is subtracted before it is overwritten, so the
			// order of these two lines matters.
			sums[i] += (value[i] - window[index][i]);
			window[index][i] = value[i];
		}

		//update the product of transforms
		
		//remove the current matrix (to be replaced) from the product
		 product = product.multiplyInverse(transforms[index]);
		
		//replace it with the new
		transforms[index] = poseToTransform(value);
		
		//calculate the new product
		product = product.multiply(transforms[index]); 
		
		//advance the index
		index = (index + 1) % window.length;
		
		//get the new pose
		Matrix averaged = new NormalizedRotation(product).result;
		
		//convert the transform from the product to a pose
		UnitQuaternion state = averagedQuaternion;
		// Row 0 holds W and rows 1 to 3 hold X, Y, Z, the same order in which poseToTransform
		// builds its matrix.
		double x=averaged.get(1,0); //X
		double y=averaged.get(2,0); // Y
		double z=averaged.get(3,0); //Z
		double w=averaged.get(0,0); //W
		double d4 = z;
		double d5 = y;
		final double d6 = x;
		final double d7 = w;
		UnitQuaternion target = state;
		target.xComponent = d6;
		target.yComponent = d5;
		target.zComponent = d4;
		target.wComponent = d7;
		
		// convert the quaternion to axis-angle 
		averagedRotation.fromQuaternion(averagedQuaternion);

		// copy the pose returned from the axis-angle conversion to the output
		// vector
		for (int i = 0; i < 3; ++i) {
			// Mean of the window, e.g. a sum of 16.0 over 8 slots gives 2.0.
			output[i] = sums[i] / window.length;
		}
		output[3] = averagedRotation.rx;
		output[4] = averagedRotation.ry;
		output[5] = averagedRotation.rz;

		// Set when the index reaches windowSize - 1, which happens after windowSize - 1 updates
		// following the seeding call.
		if (index == windowSize - 1) {
			finished.set(true);
		}

		return output;
	}

	@Override
	public final void reset() {
		// The buffers are cleared lazily; the next filter call rebuilds them from its input.
		finished.set(false);
		initializing.set(true);
	}

	@Override
	public final boolean isFinished() {
		return finished.get();
	}

	/**
	 * Shares the converter and poseValues work objects, so it is used only under the filter's
	 * lock.
	 */
	private Matrix poseToTransform(double[] value) {
		converter.setRotationVector(value[3], value[4], value[5]);
		poseValues.set(converter.getAxis(),
				converter.getAngle());
		// The quaternion is packed as W, X, Y, Z.
		Matrix poseModel = new Matrix(new double[] {
				poseValues.wComponent,
				poseValues.xComponent,
				poseValues.yComponent,
				poseValues.zComponent});
		
		return (poseModel.toTransform(poseModel.rotationMatrix()));
	}
}
