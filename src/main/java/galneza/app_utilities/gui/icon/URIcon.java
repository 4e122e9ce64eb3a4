package galneza.app_utilities.gui.icon;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import unnamed.QrIcon;

/**
 * This enum provides access to all UR icons
 */
public enum URIcon{
	
	/**
	 * Constant for the arrow left icon
	 */
	ARROW_LEFT("ur/arrow_left.png"),
	
	/**
	 * Constant for the arrow right icon
	 */
	ARROW_RIGHT("ur/arrow_right.png"),
	
	/**
	 * Constant for the arrow up icon
	 */
	ARROW_UP("ur/arrow_up.png"),
	
	/**
	 * Constant for the arrow down icon
	 */
	ARROW_DOWN("ur/arrow_down.png"),
	
	/**
	 * Constant for the copy icon
	 */
	COPY("ur/copy.png"),
	
	/**
	 * Constant for the paste icon
	 */
	PASTE("ur/paste.png"),
	
	/**
	 * Constant for the edit icon
	 */
	EDIT("ur/edit.png"),
	
	/**
	 * Constant for the delete icon
	 */
	DELETE("ur/delete.png"),
	
	/**
	 * Constant for the open file icon
	 */
	OPEN_FILE("ur/open_file.png"),
	
	/**
	 * Constant for the new file icon
	 */
	NEW_FILE("ur/new_file.png"),
	
	/**
	 * Constant for the save icon
	 */
	SAVE("ur/save.png"),
	
	/**
	 * Constant for the undo icon
	 */
	UNDO("ur/undo.png"),
	
	/**
	 * Constant for the redo icon
	 */
	REDO("ur/redo.png"),
	
	/**
	 * Constant for the settings icon
	 */
	SETTINGS("ur/settings.png"),
	
	/**
	 * Constant for the wizard icon
	 */
	WIZARD("ur/wizard.png"),
	
	/**
	 * Constant for the move icon
	 */
	MOVE("ur/move.png"),
	
	/**
	 * Constant for the io icon
	 */
	IO("ur/io.png"),
	
	/**
	 * Constant for the path icon
	 */
	PATH("ur/path.png"),
	
	/**
	 * Constant for the waypoints icon
	 */
	WAYPOINTS("ur/waypoints.png"),
	
	/**
	 * Constant for the green led icon
	 */
	LED_GREEN("ur/led_green.png"),
	
	/**
	 * Constant for the yellow led icon
	 */
	LED_YELLOW("ur/led_yellow.png"),
	
	/**
	 * Constant for the red led icon
	 */
	LED_RED("ur/led_red.png"),
	
	/**
	 * Constant for the off led icon
	 */
	LED_OFF("ur/led_off.png"),
	
	/**
	 * Constant for the default icon
	 */
	DEFAULT("ur/default.png"),
	
	/**
	 * Constant for the default selected icon
	 */
	DEFAULT_SELECTED("ur/default_selected.png"),
	
	/**
	 * Constant for the warning icon
	 */
	WARNING("ur/warning.png"),
	
	/**
	 * Constant for the information icon
	 */
	INFO("ur/information.png"),
	
	/**
	 * Constant for the approve icon
	 */
	APPROVE("ur/approve.png"),
	
	/**
	 * Constant for the cancel icon
	 */
	CANCEL("ur/cancel.png"),
	
	/**
	 * Constant for the approve cropped icon
	 */
	APPROVE_CROPPED("ur/approve_cropped.png"),
	
	/**
	 * Constant for the cancel cropped icon
	 */
	CANCEL_CROPPED("ur/cancel_cropped.png");
	
	// ====================
	// Fields
	// ====================
	
	
	/**
	 * The path to the image associated with this constant
	 */
	private final String path;
	
	
	
	
	
	// ====================
	// Constructors
	// ====================
	
	
	/**
	 * Creates a new {@link URIcon} object
	 * 
	 * @param path the path to the image associated with this constant
	 */
	private URIcon(final String path){
		// The path stays fixed for the enum's lifetime; every load of this constant uses it.
		this.path = path;
	}
	
	
	
	
	// ====================
	// Getters
	// ====================
	
	
	/**
	 * Gets an {@link ImageIcon} representation of this icon
	 * 
	 * @param dimension - the desired dimension of the icon
	 * 
	 * @return the icon, or {@code null} if the icon could not be loaded
	 */
	public final ImageIcon getIcon(final Dimension dimension){
		// Only a sized overload exists here, so every caller has to supply a Dimension.
		try{
			// The constant is passed along with its path, keeping these loads distinct from
			// GalnezaIcon loads that go through the same loader.
			return QrIcon.loadIcon(this, path, dimension);
		}catch(IOException e){
			// A load failure becomes null instead of an exception, so callers must check the
			// result.
			return null;
		}
	}
	
	
	/**
	 * Creates a {@link JLabel} with the icon represented by this constant set as an icon
	 * 
	 * @param dimension - the desired dimension of the icon
	 * 
	 * @return the new {@link JLabel} with an icon, or {@code null} if the icon could not be loaded
	 */
	public final JLabel createLabel(final Dimension dimension){
		ImageIcon icon;
		
		// The icon is loaded a single time, and a label is made only when that load succeeds.
		if((icon = getIcon(dimension)) != null){
			return new JLabel(icon);
		}
		
		// Null means the icon could not be loaded; no label without an image is ever returned.
		return null;
	}
	
}
