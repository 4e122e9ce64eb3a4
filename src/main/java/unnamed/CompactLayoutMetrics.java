/*
 * Fixes a label panel size of 550 by 300 as constants.
 */
package unnamed;

final class CompactLayoutMetrics extends LabelMetrics {
	@Override
	public final int getPanelWidth() {
		return 550;
	}
	
	@Override
	public final int getPanelHeight() {
		return 300;
	}
}
