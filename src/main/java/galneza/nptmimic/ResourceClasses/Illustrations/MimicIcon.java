/*
 * Maps each icon constant to a resource path and loads it on demand through QrIcon.loadIcon,
 * either unscaled or scaled to a given size. A load failure is printed and turned into null rather
 * than thrown, so every caller must check for null; label passes that null on instead of building
 * an empty JLabel.
 */
package galneza.nptmimic.ResourceClasses.Illustrations;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import unnamed.QrIcon;

/** Enumeration of icons used in the view.
 */
public enum MimicIcon {
	ALIGN_ORIENTATION("icons/align_orientation.png"),
	TUNE_ORIENTATION_LOCKED("icons/tune_orientation_locked.png"),
	TUNE_ORIENTATION_UNLOCKED("icons/tune_orientation_unlocked.png"),
	CONVEYOR_DIRECTION_A("icons/conveyor_direction_A.png"), 
	CONVEYOR_DIRECTION_B("icons/conveyor_direction_B.png"),
	
	TUNE_6_DEGREES_FREEDOM("icons/free.png"), 
	TUNE_POSITION_FREEDOM("icons/pos.png"),
	TUNE_PLANE_FREEDOM("icons/plane.png"), 
	TUNE_ROTATION_FREEDOM("icons/rot.png"),
	
	JOYSTICK_DIAMOND("icons/Joystick_diamond.png"), 
	JOYSTICK_CIRCLE("icons/Joystick_circle.png"),
	JOYSTICK_TRIANGLE("icons/Joystick_triangle.png"), 
	JOYSTICK_SQUARE("icons/Joystick_square.png"),
	
	REMOVE_ICON("icons/remove.png"),
	ADD_ICON("icons/add.png"),
	
	CHECKBOX_UNCHECKED("icons/checkbox_unchecked.png"),
	CHECKBOX_CHECKED("icons/checkbox_checked.png");
	
	private final String path;
	
	private MimicIcon(final String path) {
		this.path = path;
	}
	
	/**
	 * The constant itself is passed along with its path. An IOException yields null after a
	 * console message.
	 */
	public final ImageIcon getIcon() {
		try {
			return QrIcon.loadIcon(this, this.path);
		} catch (IOException e) {
			System.out.println("Unable to load!!");
			return null;
		}
	}
	
	public final ImageIcon getIcon(final Dimension scaledSize) {
		try {
			return QrIcon.loadIcon(this, this.path, scaledSize);
		} catch (IOException e) {
			System.out.println("Unable to load!!");
			return null;
		}
	}
	
	/**
	 * Returns null, not an empty label, when the scaled icon cannot be loaded, so a caller adding
	 * the result to a panel has to test it first.
	 */
	public final JLabel label(final Dimension scaledSize) {
		final ImageIcon icon = this.getIcon(scaledSize);
		if (icon != null) {
			return new JLabel(icon);
		} else {
			System.out.println("Unable to load!!");
			return null;
		}
	}
}
