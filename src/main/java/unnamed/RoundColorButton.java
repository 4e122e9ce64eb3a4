package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * a button with a rounded, filled background
 * 
 */
public final class RoundColorButton extends JButton {

	/**
	 * the normal color of the button
	 */
	public Color color;

	/**
	 * the border color when not pressed
	 */
	Color borderColor;

	/**
	 * standard constructor
	 */
	public RoundColorButton(final String label) {

		// construct the item
		super(label);

		// set the default colors
		// color and background both take the primary color; only color is used when
		// painting.
		color = ScreenTheme.getPrimaryColor();
		borderColor = ColorPalette.panelColor();
		setBackground(ScreenTheme.getPrimaryColor());
		setForeground(Color.WHITE);

		// set the characteristics
		setFocusPainted(false);
		setBorderPainted(false);
		setContentAreaFilled(false);

		// set the dimensions
		setPreferredSize(new Dimension(0, 0));

	}

	@Override
	protected final void paintComponent(Graphics g) {

		// Pressed swaps the colors: panel-colored fill with a primary-colored border.
		if (getModel().isPressed()) {
			g.setColor(ColorPalette.panelColor());
		} else {
			g.setColor(color);
		}

		// The fill comes first so the label text drawn by the superclass sits on top.
		g.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 5);

		super.paintComponent(g);
	}

	@Override
	protected final void paintBorder(final Graphics g) {

		if (getModel().isPressed()) {
			g.setColor(color);
		} else {
			g.setColor(borderColor);
		}

		g.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 5);

		super.paintBorder(g);

	}

}
