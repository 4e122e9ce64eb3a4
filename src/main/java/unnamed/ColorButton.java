/*
 * A Swing button that switches between a stored unselected colour pair and a selected pair, which
 * defaults to white on the theme accent. It uses IconButtonUI as its UI and gets its presses
 * through HoldButtonListener. The selected flag changes only while the button is enabled, except
 * that showSelected(false) clears it in any state. applyColors then repaints from whatever the
 * flag holds. OpenButton and RewindButton set their icon and colours after this constructor runs.
 */
package unnamed;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public abstract class ColorButton extends JButton {

	/**
	 * Icon area filled in by placeIcon; only its x, width and height are assigned here.
	 */
	final Rectangle iconRect = new Rectangle();
	final Rectangle viewRect = new Rectangle();
	protected boolean selected;
	public Color selectedForeground;
	/**
	 * Unselected colours, kept apart from the component's current colours so applyColors can
	 * restore them after a selected phase.
	 */
	private Color foreground;
	private Color background;
	public Color selectedBackground;
	public boolean inverted;
	protected boolean initialized;
	/**
	 * Last value passed to setSelectedIfEnabled while the button was enabled.
	 */
	private boolean previousEnabled;

	public ColorButton(String label) {
		super(label);
		this.selected = false;
		this.inverted = false;
		this.previousEnabled = false;
		this.initMouseListener();
		// Runs before any unselected colours are stored, so at this point it only clears the
		// selected flag.
		this.showSelected(false);
		this.setOpaque(false);
		this.setUI(new IconButtonUI(this));
		this.setFont(PluginUtils.style().font());
		this.setBorder(new EmptyBorder(0, 0, 0, 0));
		this.selectedForeground = Color.white;
		PluginUtils.style();
		this.selectedBackground = ScreenTheme.accentColor();
		this.initialized = true;
	}
	
	public final void setForegroundColor(Color color) {
		this.foreground = color;
		this.setForeground(this.foreground);
	}
	
	public final void setBackgroundColor(Color color) {
		this.background = color;
		this.setBackground(color);
	}
	
	public final void placeIcon(boolean leftAligned) {
		if(leftAligned) {
			this.iconRect.x = 17;
		} else {
			// Right-aligned icons keep a 17 px margin from the preferred width: a width of 200
			// gives x = 164, so the 19 px icon ends at 183.
			this.iconRect.x = this.getPreferredSize().width - 17 - 19;
		}
		
		this.iconRect.width = 19;
		this.iconRect.height = 19;
	}
	
	/** Where the text starts; viewRect is the rectangle IconButtonUI paints the text in. */
	public final void setTextX(int x) {
		this.viewRect.x = x;
	}
	
	public final boolean isSelectedState() {
		return selected;
	}
	
	protected void initMouseListener() {
		this.addMouseListener(new HoldButtonListener(this));
	}
	
	/**
	 * Sets the selected state and paints the button in its colours.
	 * Setting true only takes effect while enabled, because applyColors ignores the flag
	 * otherwise.
	 */
	public final void showSelected(boolean selected) {
		if (!selected) {
			this.selected = false;
		}

		this.applyColors(selected);
	}
	
	/**
	 * Acts only while enabled, and changes the flag only when the value differs from the last one
	 * requested. So true, then showSelected(false), then true again leaves the flag cleared. No
	 * colours are repainted here.
	 */
	public void setSelectedIfEnabled(boolean selected) {
		if(this.isEnabled()) {
			if(this.previousEnabled!=selected)
				this.selected = selected;
			
			this.previousEnabled = selected;
		}
		
	}
	
	public final void refreshState(boolean selected) {
		this.applyColors(selected);
	}

	protected final void applyColors(boolean selected) {
		// While disabled, the flag is kept and the colours follow it rather than the argument.
		if(this.isEnabled())
			this.selected = selected;
		
		if (this.selected) {
			super.setForeground(this.selectedForeground);
			super.setBackground(this.selectedBackground);
		} else {
			super.setForeground(this.foreground);
			super.setBackground(this.background);
		}
	}

	/**
	 * The outline colour; inverted buttons draw it in the background colour.
	 */
	static Color getActiveColor(ColorButton button) {
		if (!button.inverted) {
			return button.getForeground();
		}
		return button.getBackground();
	}

	static Color getInactiveColor(ColorButton button) {
		if (!button.inverted) {
			return UIManager.getColor("Button.disabledText");
		}
		return button.getBackground();
	}
}
