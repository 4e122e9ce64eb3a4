/*
 * The constant names serve as card keys, as LIST does in ListSwitchListener.
 */
package unnamed;

public enum ViewMode
{
	EDIT, LIST
}
