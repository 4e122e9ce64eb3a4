package unnamed;

/**
 * Theme for host major version 3: the default sizes and fonts with the compact label panels.
 */
public final class AlternateTheme extends StandardTheme {
	/**
	 * Created once per theme, so every caller gets the same metrics object.
	 */
	private final LabelMetrics labelMetrics = new CompactLayoutMetrics();
	
	@Override
	public final LabelMetrics getLabelMetrics() {
		return labelMetrics;
	}
}
