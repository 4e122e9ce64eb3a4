package unnamed;

/**
 * Header of the frame being decoded: its length and command, set before the payload is read.
 */
final class FrameHeader {

	/**
	 * Zero in both fields is the free state that finish leaves behind.
	 */
	int type;
	int frameLength;

	/** Frees the slot once the frame's payload has been read. */
	void finish() {
		this.type = 0;
		this.frameLength = 0;
	}
}
