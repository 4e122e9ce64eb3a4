package unnamed;

/**
 * The proportional grid panel under the name some screens build it by.
 */
public class GridPanel extends ProportionalGridPanel {

	public GridPanel(int width, int height, int gap) {
		super(width, height, gap);
	}

	public GridPanel(int width, int height, int gap, boolean flushEdges) {
		super(width, height, gap, flushEdges);
	}
}
