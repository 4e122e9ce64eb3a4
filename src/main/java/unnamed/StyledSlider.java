/*
 * Horizontal JSlider styled with the theme's accent and background colors, a SliderUi delegate and
 * an empty border, in two range presets.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

public final class StyledSlider extends JSlider {
	
	public int thumbSize = 12;
	public boolean useCustomPaint = false;
	public Color fillColor = null;
	
	public StyledSlider() {
		// Range 0 to 100, starting at 0.
		super(JSlider.HORIZONTAL, 0, 100, 0);
		setForeground(ScreenTheme.accentColor());
		setBackground(ScreenTheme.backgroundColor());
		setUI(new SliderUi(this));
		setBorder(BorderFactory.createEmptyBorder());
	}
	
	/**
	 * The byte argument is never read; it only selects this preset, with range 1 to 9 starting at
	 * 5.
	 */
	public StyledSlider(byte b) {
		super(JSlider.HORIZONTAL, 1, 9, 5);
		setForeground(ScreenTheme.accentColor());
		setBackground(ScreenTheme.backgroundColor());
		setUI(new SliderUi(this));
		setBorder(BorderFactory.createEmptyBorder());
	}
}
