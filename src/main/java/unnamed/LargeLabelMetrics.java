/*
 * Fixes a label panel size of 775 by 350; StandardTheme uses it as its label metrics.
 */
package unnamed;

final class LargeLabelMetrics extends LabelMetrics {
	@Override
	public final int getPanelWidth() {
		return 775;
	}
	
	@Override
	public final int getPanelHeight() {
		return 350;
	}
}
