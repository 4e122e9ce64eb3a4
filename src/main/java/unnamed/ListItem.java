/*
 * Mutable list row: a display name plus a checked flag, starting unchecked.
 */
package unnamed;

public final class ListItem {
	public String name;
	public boolean selected;

	public ListItem(final String name) {
		this.name = name;
		this.selected = false;
	}
}
