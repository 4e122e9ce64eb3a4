package unnamed;

import javax.swing.JTabbedPane;

/**
 * creates panels for the application
 * 
 * 
 */
public final class MainPanelFactory {

	/**
	 * the root panels get their size from these values
	 */
	private static final ScreenTheme runtime = PluginUtils
			.getRuntime();

	/**
	 * creates the main panel
	 * 
	 * @return the panel
	 */
	public static ProportionalGridPanel createPanel() {
		// This builds the same panel as createGridPanel, and each call builds a new one.
		return createPanelInternal();
	}

	/** the main panel, under the name most screens call it by */
	public static ProportionalGridPanel createGridPanel() {
		return createPanelInternal();
	}

	/**
	 * the common part
	 * 
	 * @return the panel
	 */
	public static ProportionalGridPanel createPanelInternal() {

		// The sizes are read from the theme on every call, so a panel built later gets the values
		// current at that time.
		final int width = runtime.getDimensions()
				.getPanelWidth();
		final int height = runtime.getDimensions().getPanelHeight();

		final ProportionalGridPanel panel = new ProportionalGridPanel(width,
				height, 0, false);
		panel.setBackground(ColorPalette.panelColor());
		
		// The bottom and right margins come from the theme's paddings.
		final int panelBottomMargin = runtime.getDimensions().getInnerPadding();

		final int panelRightMargin = runtime.getDimensions().getOuterPadding();

		//add the insets
		panel.setMargins(0, panelBottomMargin, 20, panelRightMargin);

		return panel;

	}

	/**
	 * create the summary panel
	 * 
	 * @param configPanel
	 *            the one that will contain the result
	 * 
	 * @return the info panel
	 * 
	 */
	public static TitledInfoPanel wrapPanel(
			final ProportionalGridPanel configPanel) {
		// set the constraints
		configPanel.setRowHeights(new int[] {
				runtime.getDimensions().getHeaderHeight(), -1 });

		// create the info fields
		final TitledInfoPanel swingNode = new TitledInfoPanel(configPanel
				.getColumnWidth(0), configPanel.getRowHeight(0));
		// Insets are suspended only for this placement and restored right after.
		configPanel.noInsets = true;
		// The cell is read after setRowHeights, so the info panel is sized to the header row it is
		// placed in.
		configPanel.place(swingNode, 0, 0);
		configPanel.noInsets = false;
		return swingNode;
	}

	/**
	 * create the tabs for the view panel
	 * 
	 * @param tabs
	 *            the entries whose views are opened and closed with the tabs
	 * 
	 * @return the tabs for the view panel
	 */
	public static JTabbedPane createTabbedPane(TabEntry[] tabs) {
		// Each call builds a new pane.
		return new ViewTabbedPane(tabs);
	}

}
