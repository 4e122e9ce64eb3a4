package unnamed;

/**
 * Kinds of program node; TrackingProgramNode reports TRACK.
 */
public enum NodeType {
	
    PLAYBACK, TEACH, TRACK, TUNE;
}
