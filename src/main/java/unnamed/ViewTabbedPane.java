/*
 * Tabbed pane that closes the view of the tab being left and opens the view of the new one,
 * finding each by matching the tab title to an entry's title.
 */
package unnamed;

import javax.swing.JTabbedPane;

final class ViewTabbedPane extends JTabbedPane {
	private TabEntry[] tabs;
	
	ViewTabbedPane(TabEntry[] tabs) {
		super();
		this.tabs = tabs;
	}

	@Override
	public final void setSelectedIndex(final int index) {
		// With no tab selected yet, the index is only set; no view is closed or opened.
		if (super.getSelectedIndex() != -1) {
			// close the view of the old tab
			String oldTitle = getTitleAt(super.getSelectedIndex());
			for (int k = 0; k < tabs.length; ++k) {
				if (oldTitle.equals(tabs[k].title)) {
					tabs[k].contribution.closeView();
					break;
				}
			}

			// open the view of the new tab
			String newTitle = getTitleAt(index);
			for (int k = 0; k < tabs.length; ++k) {
				if (newTitle.equals(tabs[k].title)) {
					tabs[k].contribution.openView();
					break;
				}
			}
		}
		
		super.setSelectedIndex(index);

	}

}
