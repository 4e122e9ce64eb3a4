/*
 * Maps each program-node image to its resource path. createIcon loads the image at a given size
 * through QrIcon and returns null after printing a message when loading throws an IOException.
 */
package galneza.nptmimic.ResourceClasses.Illustrations;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.ImageIcon;

import unnamed.QrIcon;

public enum MimicNodeImage {
	PLAY_TEACH("images/nodes/play_teach.png"),
	PLAY_TRACK("images/nodes/play_track.png"),
	TEACH("images/nodes/teach.png"),
	TRACK("images/nodes/track.png"),
	TUNE_TEACH("images/nodes/tune_teach.png"),
	TUNE_TRACK("images/nodes/tune_track.png"),
;
	
	private final String path;
	
	private MimicNodeImage(final String path) {
		this.path = path;
	}
	
	public final ImageIcon createIcon(final Dimension scaledSize) {
		try {
			return QrIcon.loadIcon(this, this.path, scaledSize);
		} catch (IOException e) {
			System.out.println("Unable to load!!");
			return null;
		}
	}
}
