/*
 * Names the illustrations of the installation pages (reference frame, joystick wiring and
 * calibration, tracker and alignment images) and loads each one scaled to a requested size. icon
 * turns an IOException into null with a message naming the constant. label wraps a loaded icon in
 * a JLabel; when loading fails it prints the constant with its file path and returns null, so
 * callers must handle null.
 */
package galneza.nptmimic.ResourceClasses.Illustrations;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import unnamed.QrIcon;

public enum MimicInstallationImage {
	/* Reference frame related images */
	CALIBRATE_FRAME("images/installation/calibrate_workspace.png"),
	REFERENCE_PLATE("images/installation/calibration_plate_with_points.png"),
	
	/* Joystick related images */
	PT_JOYSTICK_WIRE_COLORS("images/installation/pt_joystick_wire_colors.png"),
	PT_JOYSTICK_CALIBRATION("images/installation/TCP_EM_Joystick.png"),
	
	IR_JOYSTICK_WIRE_COLORS("images/installation/ir_joystick_wire_colors.png"),
	IR_JOYSTICK_CALIBRATION("images/installation/TCP_IR_Joystick.png"),

	FT_JOYSTICK_WIRE_COLORS("images/installation/ft_joystick_wire_colors.png"),
	FT_JOYSTICK_CALIBRATION("images/installation/TCP_FT_Joystick.png"),	

	/* Axis related images.  */
	REFERENCE_FRAME("images/installation/robot_workspace.png"),
	TRANSMITTER_FRAME("images/installation/transmitter_workspace.png"),
	
	FT_CALIBRATION("images/installation/Calibration_Mimic_with_FT.png"),
	FT_CALIBRATION_POSE("images/installation/ft_calibration.png"), 
	IR_ALIGN("images/installation/alignIR.png"), 
	
	IR_TRACKER("images/installation/IR_Tracker.png"),
	FT_TRACKER("images/installation/FT_Tracker.png"),
	EM_TRACKER("images/installation/EM_Tracker.png")
	;
	
	/**
	 * The path is public, so callers can read it directly, as the failure message in label
	 * does.
	 */
	public final String illustration;
	
	private MimicInstallationImage(final String path) {
		this.illustration = path;
	}
	
	/**
	 * The constant is passed to QrIcon.loadIcon together with its path and the requested size;
	 * nothing is cached here, so each call loads again.
	 */
	public final ImageIcon icon(final Dimension scaledSize) {
		try {
			return QrIcon.loadIcon(this, this.illustration, scaledSize);
		} catch (final IOException e) {
			System.out.println("LOADED NULL: " + this);
			return null;
		}
	}
	
	/**
	 * Unlike icon, this failure message adds the file path, for example "LOADED NULL: IR_ALIGN
	 * filename: images/installation/alignIR.png".
	 */
	public final JLabel label(Dimension scaledSize) {
		final ImageIcon icon = this.icon(scaledSize);
		if (icon != null) {
			return new JLabel(icon);
		} else {
			System.out.println("LOADED NULL: " + this + " filename: " + this.illustration);
			return null;
		}
	}
}
