/*
 * Button whose selection flips on each click via its listener, showing one conveyor direction icon
 * when unselected and the other when selected.
 */
package unnamed;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import galneza.nptmimic.ResourceClasses.Illustrations.MimicIcon;

/**
 * button toggling between two conveyor direction icons
 */
public final class DirectionToggleButton extends JButton  {

	/**
	 * the unselected and selected icons
	 */
	private ImageIcon icon, selectedIcon;

	/**
	 * standard constructor
	 */
	public DirectionToggleButton() {

		super();

		final DirectionToggleButton node = this;

		node.icon = MimicIcon.CONVEYOR_DIRECTION_A.getIcon();
		node.selectedIcon = MimicIcon.CONVEYOR_DIRECTION_B.getIcon();
		node.setIcon(node.icon);

		node.addActionListener(new DirectionToggleListener(node));

	}

	@Override
	public final void setSelected(boolean flag) {
		super.setSelected(flag);
		// Any call to setSelected, from the listener or elsewhere, also swaps the icon, so icon
		// and state stay in step.
		if (flag) {
			setIcon(selectedIcon);
		} else {
			setIcon(icon);
		}
	}

}
