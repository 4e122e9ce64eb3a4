package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * @brief a button with a rounded border
 * 
 */
public final class RoundButton extends JButton {

	/**
	 * @brief standard constructor
	 */
	public RoundButton(String label) {

		// construct the item
		super(label);

		// set the foreground colour
		// Opaque while content area filling is off, so only the pressed fill and the text are
		// painted.
		setForeground(ScreenTheme.getPrimaryColor());

		// force opaque drawing
		setOpaque(true);

		// set the characteristics
		setFocusPainted(false);
		setBorderPainted(false);
		setContentAreaFilled(false);

		// set the dimensions
		setPreferredSize(new Dimension(0, 0));

	}

	@Override
	protected final void paintComponent(Graphics g) {

		// The white fill is drawn before the superclass paints the text so the text stays on top.
		if (getModel().isPressed()) {
			g.setColor(Color.WHITE);
			g.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 5);
		}
		super.paintComponent(g);
	}

	@Override
	protected final void paintBorder(final Graphics g) {

		g.setColor(ScreenTheme.getPrimaryColor());
		g.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 5, 5);

		super.paintBorder(g);

	}

}
