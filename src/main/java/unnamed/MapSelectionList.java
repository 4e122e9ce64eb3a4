/*
 * A Swing list that shows the keys of a map and keeps the map itself. Every key must be a String,
 * or toArray throws ArrayStoreException.
 */
package unnamed;

import java.awt.Font;
import java.util.Map;

import javax.swing.JList;
import javax.swing.border.EmptyBorder;

public final class MapSelectionList extends JList {

	final Map map;

	public MapSelectionList(Map map) {
		super(map.keySet().toArray(new String[0]));

		this.map = map;
		this.setCellRenderer(new HighlightCellRenderer());
		ScreenTheme theme = PluginUtils.getTheme();
		Font sliderFont = theme.getFont();
		this.setFont(sliderFont);
		this.setBorder(new EmptyBorder(0, 0, 0, 0));
	}

}
