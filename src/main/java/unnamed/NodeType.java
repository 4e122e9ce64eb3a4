package unnamed;

/**
 * Kinds of program node; PoseNodeContribution reports TRACK.
 */
public enum NodeType {
	
    PLAYBACK, TEACH, TRACK, TUNE;
}
