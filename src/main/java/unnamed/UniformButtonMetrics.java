package unnamed;

/**
 * Gives buttons an equal margin of 25 on the top, bottom, left and right.
 */
final class UniformButtonMetrics extends ButtonMetrics {
	@Override
	public final int getTopMargin() {
		return 25;
	}
	
	@Override
	public final int getBottomMargin() {
		return 25;
	}
	
	@Override
	public final int getLeftMargin() {
		return 25;
	}
	
	@Override
	public final int getRightMargin() {
		return 25;
	}
}
