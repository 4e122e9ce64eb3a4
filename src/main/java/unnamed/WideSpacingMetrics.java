/*
 * Fixed spacing sizes: a 705 by 605 panel, margin 40 and title height 36. StandardTheme uses them
 * as its spacing metrics.
 */
package unnamed;

final class WideSpacingMetrics extends SpacingMetrics {
	@Override
	public final int getPanelWidth() {
		return 705;
	}
	
	@Override
	public final int getPanelHeight() {
		return 605;
	}
	
	@Override
	public final int getMargin() {
		return 40;
	}
	
	@Override
	public final int getTitleHeight() {
		return 36;
	}
}
