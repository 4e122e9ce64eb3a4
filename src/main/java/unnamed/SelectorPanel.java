package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;

/**
 * @brief panel containing a group of buttons of which only one can be
 *        selected
 * 
 */
public final class SelectorPanel extends ProportionalGridPanel {

	/**
	 * the metrics of the default button font
	 */
	public final FontMetrics fontMetrics;

	/**
	 * every button will be this size
	 */
	public final Dimension buttonSize = new Dimension(PluginUtils.getRuntime()
			.getDimensions().getActionButtonWidth(), -1);

	/**
	 * the buttons
	 */
	public final Vector buttons = new Vector();

	/**
	 * the group to allow only one button to be selected
	 */
	public final ButtonGroup group = new ButtonGroup();

	/**
	 * @brief standard constructor
	 * 
	 * @param viewSize
	 *            the size of the panel to fit into
	 * 
	 */
	public SelectorPanel(Dimension viewSize) {

		// do the standard stuff
		super(viewSize.width, viewSize.height, 2, true);

		// set a dark blue background
		setBackground(new Color(2, 33, 92));

		// get the metrics of the button font
		JButton button = new JButton();
		fontMetrics = button.getFontMetrics(button.getFont());

	}

	/**
	 * select a button
	 * 
	 * @param index
	 *            the button to select
	 */
	public final void selectButton(int index) {

		// just do it if the index is there
		if (group.getButtonCount() > index) {

			// Assumes every entry of buttons is a RoundToggleButton in the same order as the
			// group.
			group.setSelected(((RoundToggleButton) buttons.get(index))
					.getModel(), true);

		}

	}

	/**
	 * get the selected label
	 * 
	 * @return the current selection, empty string if nothing selected
	 */
	public final String getSelectedCommand() {

		// Returns an empty string when nothing is selected, never null.
		if (group.getButtonCount() > 0 && group.getSelection() != null) {

			return group.getSelection().getActionCommand();

		}

		return "";
	}

}
