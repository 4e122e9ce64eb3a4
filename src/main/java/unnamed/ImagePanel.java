package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * a panel containing an image
 */
public final class ImagePanel extends JPanel {

	/**
	 * the scaled image
	 */
	private Image image;

	/**
	 * generalised constructor
	 * 
	 * @param width
	 *            the width of the panel
	 * @param height
	 *            the height of the panel
	 * @param imageName
	 *            if null then the default image orca will be used
	 */
	public ImagePanel(final int width, final int height, final String imageName) {

		super();

		setLayout(new GridBagLayout());
		setAlignmentX(Component.LEFT_ALIGNMENT);
		setAlignmentY(Component.TOP_ALIGNMENT);

		setPreferredSize(new Dimension(width, height));
		setMaximumSize(new Dimension(width, height));
		setMinimumSize(new Dimension(width, height));

		// A null name falls back to the bundled default image.
		if (imageName == null) {
			image = Toolkit
					.getDefaultToolkit()
					.createImage(
							this.getClass()
							.getClassLoader()
							.getResource(
											"galneza/nptmimic/ResourceClasses/Illustrations/images/orca.gif"));
		} else {
			image = Toolkit
					.getDefaultToolkit()
					.createImage(
							this.getClass().getClassLoader()
									.getResource(imageName));
		}
		// Scaled once to the fixed panel size, which preferred, minimum and maximum sizes all pin.
		image = image.getScaledInstance(width, height, Image.SCALE_DEFAULT);
	}

	@Override
	public final void paintComponent(final Graphics graphics) {

		super.paintComponent(graphics);

		if (image != null) {
			graphics.drawImage(image, 0, 0, this);
		}

	}

	@Override
	public final boolean imageUpdate(final Image img, final int infoflags,
			final int x, final int y, final int width, final int height) {

		// Returns true only while the panel is showing, so loading updates for a hidden panel
		// stop.
		if (super.imageUpdate(img, infoflags, x, y, width, height) && isShowing()) {
			return true;
		}
		return false;

	}

}
