/*
 * Exposes the text form of TuningMode.TRACK as a shared constant.
 */
package unnamed;

public final class TrackNames {
	
	public static final String trackName = TuningMode.TRACK.toString();
}
