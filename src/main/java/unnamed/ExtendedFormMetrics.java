/*
 * Fixes every form layout size as a constant by overriding the FormMetrics getters, for example a
 * 1085 by 657 panel, a caption width of 150 and a 220 by 44 input. StandardTheme builds one
 * instance in its constructor and returns it from getFormMetrics, so a value changed here changes
 * what that theme reports.
 */
package unnamed;

final class ExtendedFormMetrics extends FormMetrics {
	@Override
	public final int getPanelWidth() {
		return 1085;
	}
	
	@Override
	public final int getPanelHeight() {
		return 657;
	}
	
	@Override
	public final int getOuterPadding() {
		return 30;
	}
	
	@Override
	public final int getHeaderHeight() {
		return 75;
	}
	
	@Override
	public final int getFooterHeight() {
		return 60;
	}
	
	@Override
	public final int getFormRowHeight() {
		return 40;
	}
	
	@Override
	public final int getFormRowSpacing() {
		return 40;
	}
	
	@Override
	public final int getCaptionWidth() {
		return 150;
	}
	
	@Override
	public final int getActionButtonHeight() {
		return 50;
	}
	
	@Override
	public final int getInnerPadding() {
		return 30;
	}
	
	@Override
	public final int getInputWidth() {
		return 220;
	}
	
	@Override
	public final int getInputHeight() {
		return 44;
	}
	
	@Override
	public final int getListWidth() {
		return 400;
	}
	
	@Override
	public final int getActionButtonWidth() {
		return 180;
	}
	
	@Override
	public final int getSelectorWidth() {
		return 175;
	}
	
	@Override
	public final int getUnitWidth() {
		return 85;
	}
}
