package galneza.app_utilities.gui.icon;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import unnamed.QrIcon;

/**
 * This enum provides access to all Galneza icons
 */
public enum GalnezaIcon{
	
	/**
	 * Each constant's path names an image resource handed to QrIcon together with the constant
	 * itself. Paths are case-sensitive as written, so "Mimic.png" must match the file name exactly
	 * wherever resources are case-sensitive.
	 */
	GALNEZA_LOGO("galneza/galneza_logo.png"),
	GALNEZA_LOGO_WHITE("galneza/galneza_logo_white.png"),
	GALNEZA_LOGO_ICON("galneza/galneza_logo_icon.png"),

	/**
	 * The black, white, grey and blue groups are separate image files per colour rather than one
	 * image tinted at run time. Not every icon exists in every colour, so check the group before
	 * using a colour variant.
	 */
	ADD_BLACK("galneza/black/add.png"),
	ARROW_BACK_BLACK("galneza/black/arrow_back_ios.png"),
	ARROW_FORWARD_BLACK("galneza/black/arrow_forward_ios.png"),
	BOOKMARK_BLACK("galneza/black/bookmark.png"),
	CLOSE_BLACK("galneza/black/close.png"),
	CONTENT_BLACK("galneza/black/content_copy.png"),
	CROP_FREE_BLACK("galneza/black/crop_free.png"),
	DELETE_BLACK("galneza/black/delete.png"),
	DONE_BLACK("galneza/black/done.png"),
	EDIT_BLACK("galneza/black/edit.png"),
	/**
	 * Constants ending in a pixel size point at images drawn at that size, separate from any
	 * resizing done through the Dimension overloads.
	 */
	EXPORT_ALL_BLACK_24PX("galneza/black/export_all_black_24px.png"),
	EXPORT_BLACK_24PX("galneza/black/export_black_24px.png"),
	FAST_FORWARD_BLACK("galneza/black/fast_forward.png"),
	FAST_REWIND_BLACK("galneza/black/fast_rewind.png"),
	FILE_DOWNLOAD_BLACK("galneza/black/file_download.png"),
	GRID_VIEW_BLACK("galneza/black/grid_view.png"),
	HANDYMAN_BLACK("galneza/black/handyman.png"),
	HARDWARE_BLACK("galneza/black/hardware.png"),
	HOME_BLACK("galneza/black/home.png"),
	IMPORT_BLACK_24PX("galneza/black/import_black_24px.png"),
	LIBRARY_BLACK("galneza/black/library_books.png"),
	LOCK_BLACK_24PX("galneza/black/lock_black_24px.png"),
	MIMIC_BLACK("galneza/black/Mimic.png"),
	NOTE_ADD_BLACK("galneza/black/note_add.png"),
	NOTIFICATION_BLACK("galneza/black/notification_important.png"),
	OPEN_WITH_BLACK("galneza/black/open_with.png"),
	PLAY_ARROW_BLACK("galneza/black/play_arrow-2.png"),
	PLAY_CIRCLE_BLACK("galneza/black/play_circle.png"),
	PRECISION_MANUFACTURING_BLACK("galneza/black/precision_manufacturing.png"),
	PUBLIC_BLACK("galneza/black/public.png"),
	RADIO_BUTTON_BLACK("galneza/black/radio_button_checked.png"),
	RECORDING_STOP_BLACK_24PX("galneza/black/recording_stop_black_24px.png"),
	RECORDING_STOP_BLACK_84PX("galneza/black/recording_stop_black_84px.png"),
	REDO_BLACK("galneza/black/redo.png"),
	REMOVE_BLACK("galneza/black/remove.png"),
	RESET_BLACK_24PX("galneza/black/reset_black_24px.png"),
	RESET_BLACK_48PX("galneza/black/reset_black_48px.png"),
	SAVE_BLACK("galneza/black/save.png"),
	SCALE_PLAY_ARROW_BLACK_24PX("galneza/black/scale_play_arrow_black_24px.png"),
	SETTINGS_BLACK("galneza/black/settings.png"),
	SETTINGS_INPUT_COMPONENT_BLACK("galneza/black/settings_input_component.png"),
	SETTOP_COMPONENT_BLACK("galneza/black/settop_component.png"),
	SET_WAYPOINT_BLACK_24PX("galneza/black/set_waypoint_black_24px.png"),
	SPEED_BLACK("galneza/black/speed.png"),
	STADIA_CONTROLLER_BLACK("galneza/black/stadia_controller.png"),
	TOGGLE_OFF_BLACK("galneza/black/toggle_off.png"),
	TOGGLE_ON_BLACK("galneza/black/toggle_on.png"),
	TRACK_CHANGES_BLACK("galneza/black/track_changes.png"),
	TRENDING_FLAT_BLACK("galneza/black/trending_flat.png"),
	TUNE_BLACK("galneza/black/tune.png"),
	UNDO_BLACK("galneza/black/undo.png"),
	UNLOCK_BLACK_24PX("galneza/black/unlock_black_24px.png"),
	UNLOCK_BLACK_48PX("galneza/black/unlock_black_48px.png"),
	VIEW_LIST_BLACK("galneza/black/view_list.png"),
	CHECK_CIRCLE_ON_BLACK("galneza/black/check_circle_on.png"),
	CHECK_CIRCLE_OFF_BLACK("galneza/black/check_circle_off.png"),
	
	ADD_WHITE("galneza/white/add.png"),
	ARROW_BACK_WHITE("galneza/white/arrow_back_ios.png"),
	ARROW_FORWARD_WHITE("galneza/white/arrow_forward_ios.png"),
	BOOKMARK_WHITE("galneza/white/bookmark.png"),
	CLOSE_WHITE("galneza/white/close.png"),
	CONTENT_WHITE("galneza/white/content_copy.png"),
	CROP_FREE_WHITE("galneza/white/crop_free.png"),
	DELETE_WHITE("galneza/white/delete.png"),
	EDIT_WHITE("galneza/white/edit.png"),
	FAST_FORWARD_WHITE("galneza/white/fast_forward.png"),
	FILE_DOWNLOAD_WHITE("galneza/white/file_download.png"),
	FILE_UPLOAD_WHITE("galneza/white/file_upload.png"),
	HANDYMAN_WHITE("galneza/white/handyman.png"),
	HARDWARE_WHITE("galneza/white/hardware.png"),
	HOME_WHITE("galneza/white/home.png"),
	LIBRARY_WHITE("galneza/white/library_books.png"),
	MIMIC_WHITE("galneza/white/Mimic.png"),
	NOTE_ADD_WHITE("galneza/white/note_add.png"),
	NOTIFICATION_WHITE("galneza/white/notification_important.png"),
	OPEN_WITH_WHITE("galneza/white/open_with.png"),
	PLAY_ARROW_WHITE("galneza/white/play_arrow-2.png"),
	PLAY_CIRCLE_WHITE("galneza/white/play_circle.png"),
	PRECISION_MANUFACTURING_WHITE("galneza/white/precision_manufacturing.png"),
	PUBLIC_WHITE("galneza/white/public.png"),
	RADIO_BUTTON_WHITE("galneza/white/radio_button_checked.png"),
	REDO_WHITE("galneza/white/redo.png"),
	REMOVE_WHITE("galneza/white/remove.png"),
	REFRESH_WHITE("galneza/white/refresh.png"),
	SAVE_WHITE("galneza/white/save.png"),
	SETTINGS_WHITE("galneza/white/settings.png"),
	SETTINGS_INPUT_COMPONENT_WHITE("galneza/white/settings_input_component.png"),
	SETTOP_COMPONENT_WHITE("galneza/white/settop_component.png"),
	SLOW_MOTION_VIDEO("galneza/white/slow_motion_video.png"),
	SPEED_WHITE("galneza/white/speed.png"),
	STADIA_CONTROLLER_WHITE("galneza/white/stadia_controller.png"),
	TOGGLE_OFF_WHITE("galneza/white/toggle_off.png"),
	TOGGLE_ON_WHITE("galneza/white/toggle_on.png"),
	TRACK_CHANGES_WHITE("galneza/white/track_changes.png"),
	TRENDING_FLAT_WHITE("galneza/white/trending_flat.png"),
	TUNE_WHITE("galneza/white/tune.png"),
	UNDO_WHITE("galneza/white/undo.png"),
	CHECK_CIRCLE_ON_WHITE("galneza/white/check_circle_on.png"),
	
	ADD_GREY("galneza/grey/add.png"),
	ARROW_BACK_GREY("galneza/grey/arrow_back_ios.png"),
	ARROW_FORWARD_GREY("galneza/grey/arrow_forward_ios.png"),
	BOOKMARK_GREY("galneza/grey/bookmark.png"),
	CLOSE_GREY("galneza/grey/close.png"),
	CONTENT_GREY("galneza/grey/content_copy.png"),
	DELETE_GREY("galneza/grey/delete.png"),
	EDIT_GREY("galneza/grey/edit.png"),
	FAST_FORWARD_GREY("galneza/grey/fast_forward.png"),
	FILE_DOWNLOAD_GREY("galneza/grey/file_download.png"),
	GRID_VIEW_GREY("galneza/grey/grid_view.png"),
	HANDYMAN_GREY("galneza/grey/handyman.png"),
	HOME_GREY("galneza/grey/home.png"),
	MIMIC_GREY("galneza/grey/Mimic.png"),
	NOTIFICATION_GREY("galneza/grey/notification_important.png"),
	OPEN_WITH_GREY("galneza/grey/open_with.png"),
	PLAY_ARROW_GREY("galneza/grey/play_arrow-2.png"),
	PLAY_CIRCLE_GREY("galneza/grey/play_circle.png"),
	PRECISION_MANUFACTURING_GREY("galneza/grey/precision_manufacturing.png"),
	RADIO_BUTTON_GREY("galneza/grey/radio_button_checked.png"),
	REDO_GREY("galneza/grey/redo.png"),
	SETTINGS_GREY("galneza/grey/settings.png"),
	SETTINGS_INPUT_COMPONENT_GREY("galneza/grey/settings_input_component.png"),
	SPEED_GREY("galneza/grey/speed.png"),
	STADIA_CONTROLLER_GREY("galneza/grey/stadia_controller.png"),
	TOGGLE_OFF_GREY("galneza/grey/toggle_off.png"),
	TOGGLE_ON_GREY("galneza/grey/toggle_on.png"),
	TRENDING_FLAT_GREY("galneza/grey/trending_flat.png"),
	TUNE_GREY("galneza/grey/tune.png"),
	UNDO_GREY("galneza/grey/undo.png"),
	VIEW_LIST_GREY("galneza/grey/view_list.png"),
	CHECK_CIRCLE_ON_GREY("galneza/grey/check_circle_on.png"),
	CHECK_CIRCLE_OFF_GREY("galneza/grey/check_circle_off.png"),
	
	ADD_BLUE("galneza/blue/add.png"),
	ARROW_BACK_BLUE("galneza/blue/arrow_back_ios.png"),
	ARROW_FORWARD_BLUE("galneza/blue/arrow_forward_ios.png"),
	BOOKMARK_BLUE("galneza/blue/bookmark.png"),
	CLOSE_BLUE("galneza/blue/close.png"),
	CONTENT_BLUE("galneza/blue/content_copy.png"),
	DELETE_BLUE("galneza/blue/delete.png"),
	EDIT_BLUE("galneza/blue/edit.png"),
	FAST_FORWARD_BLUE("galneza/blue/fast_forward.png"),
	GRID_VIEW_BLUE("galneza/blue/grid_view.png"),
	HANDYMAN_BLUE("galneza/blue/handyman.png"),
	HOME_BLUE("galneza/blue/home.png"),
	MIMIC_BLUE("galneza/blue/Mimic.png"),
	NOTIFICATION_BLUE("galneza/blue/notification_important.png"),
	OPEN_WITH_BLUE("galneza/blue/open_with.png"),
	PLAY_ARROW_BLUE("galneza/blue/play_arrow-2.png"),
	PRECISION_MANUFACTURING_BLUE("galneza/blue/precision_manufacturing.png"),
	REDO_BLUE("galneza/blue/redo.png"),
	SETTINGS_BLUE("galneza/blue/settings.png"),
	SETTINGS_INPUT_COMPONENT_BLUE("galneza/blue/settings_input_component.png"),
	SPEED_BLUE("galneza/blue/speed.png"),
	STADIA_CONTROLLER_BLUE("galneza/blue/stadia_controller.png"),
	TOGGLE_OFF_BLUE("galneza/blue/toggle_off.png"),
	TOGGLE_ON_BLUE("galneza/blue/toggle_on.png"),
	TRENDING_FLAT_BLUE("galneza/blue/trending_flat.png"),
	TUNE_BLUE("galneza/blue/tune.png"),
	UNDO_BLUE("galneza/blue/undo.png"),
	VIEW_LIST_BLUE("galneza/blue/view_list.png"),
	CHECK_CIRCLE_ON_BLUE("galneza/blue/check_circle_on.png"),
	CHECK_CIRCLE_OFF_BLUE("galneza/blue/check_circle_off.png"),
	
	/**
	 * Colour icons carry their own colours and have no black, white, grey or blue counterparts.
	 */
	RADIO_BUTTON_COLOUR("galneza/colour/radio_button_checked.png"),
	SUCCESS_COLOUR("galneza/colour/success_icon.png"),
	ERROR_COLOUR("galneza/colour/error_icon.png"),

	/**
	 * The four switch images cover every combination of on or off with enabled or disabled, so a
	 * caller can pick one from two booleans.
	 */
	SWITCH_OFF_DISABLED("galneza/checkbox/switch_off_disabled.png"),
	SWITCH_OFF_ENABLED("galneza/checkbox/switch_off_enabled.png"),
	SWITCH_ON_DISABLED("galneza/checkbox/switch_on_disabled.png"),
	SWITCH_ON_ENABLED("galneza/checkbox/switch_on_enabled.png");
	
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
	 * Creates a new {@link GalnezaIcon} object
	 * 
	 * @param path the path to the image associated with this constant
	 */
	private GalnezaIcon(final String path){
		// The path is fixed per constant and never changes after the enum is initialised.
		this.path = path;
	}
	
	
	
	
	// ====================
	// Getters
	// ====================
	
	
	/**
	 * Gets an {@link ImageIcon} representation of this icon
	 * 
	 * @return the icon, or {@code null} if the icon could not be loaded
	 */
	public final ImageIcon getIcon(){
		// Loading happens on every call, and any caching is left to QrIcon; this method keeps
		// no reference to the result.
		try{
			// The constant itself is passed along with its path, so QrIcon can tell apart two
			// constants that share a path.
			return QrIcon.loadIcon(this, path);
		}catch(IOException e){
			// An IOException is turned into null rather than rethrown, so callers must check for
			// null before using the icon.
			return null;
		}
	}
	
	
	/**
	 * Gets an {@link ImageIcon} representation of this icon
	 * 
	 * @param dimension - the desired dimension of the icon
	 * 
	 * @return the icon, or {@code null} if the icon could not be loaded
	 */
	public final ImageIcon getIcon(final Dimension dimension){
		// Same contract as getIcon(), except that the requested size is forwarded to QrIcon.
		try{
			return QrIcon.loadIcon(this, path, dimension);
		}catch(IOException e){
			// A failed load gives null here too, whatever size was asked for.
			return null;
		}
	}
	
	
	/**
	 * Creates a {@link JLabel} with the icon represented by this constant set as an icon
	 * 
	 * @return the new {@link JLabel} with an icon, or {@code null} if the icon could not be loaded
	 */
	public final JLabel createLabel(){
		// The assignment inside the condition loads the icon once and reuses it for the label.
		ImageIcon icon;
		
		// No label is built without an image, so a failed load yields null instead of an empty
		// JLabel.
		if((icon = getIcon()) != null){
			return new JLabel(icon);
		}
		
		// Callers adding the result to a container must handle null, or the add call will fail.
		return null;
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
		
		// Loads at the given size and builds the label only when the load succeeds.
		if((icon = getIcon(dimension)) != null){
			return new JLabel(icon);
		}
		
		// Null signals the same failed load that getIcon(dimension) reports.
		return null;
	}
	
}
