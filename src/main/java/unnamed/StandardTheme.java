/*
 * Provides one fixed set of layout sizes and fonts for the screens. The four metric objects are
 * created once in the constructor, and the same instances are returned on every call. Each font
 * getter builds a new DejaVu Font on every call.
 */
package unnamed;

import java.awt.Font;

public class StandardTheme extends ScreenTheme {
	private final SpacingMetrics spacingMetrics;
	private final FormMetrics formMetrics;
	private final ButtonMetrics buttonMetrics;
	private final LabelMetrics labelMetrics;
	
	public StandardTheme() {
		this.spacingMetrics = new WideSpacingMetrics();
		this.formMetrics = new ExtendedFormMetrics();
		this.buttonMetrics = new UniformButtonMetrics();
		this.labelMetrics = new LargeLabelMetrics();
	}
	
	@Override
	public final SpacingMetrics getSpacingMetrics() {
		return spacingMetrics;
	}
	
	@Override
	public final FormMetrics getFormMetrics() {
		return formMetrics;
	}
	
	@Override
	public final ButtonMetrics getButtonMetrics() {
		return buttonMetrics;
	}
	
	/**
	 * Unlike the other getters this one is not final, so a subclass of this non-final class may
	 * return different label metrics.
	 */
	@Override
	public LabelMetrics getLabelMetrics() {
		return labelMetrics;
	}
	
	@Override
	public final int getSidebarWidth() {
		return 280;
	}
	
	@Override
	public final int getIconSize() {
		return 24;
	}
	
	@Override
	public final int getToolbarHeight() {
		return 35;
	}
	
	@Override
	public final Font getLabelFont() {
		return new Font("DejaVu", Font.BOLD, 14);
	}
	
	@Override
	public final double getLineHeight() {
		return 34.0;
	}
	
	@Override
	public final Font getMonospaceFont() {
		return new Font("DejaVu Sans Mono", Font.BOLD, 14);
	}
	
	@Override
	public final int getRowHeight() {
		return 33;
	}
	
	@Override
	public final int getDefaultColumnWidth() {
		return 150;
	}
	
	@Override
	public final Font getTitleFont() {
		return new Font("DejaVu", Font.BOLD, 24);
	}
}
