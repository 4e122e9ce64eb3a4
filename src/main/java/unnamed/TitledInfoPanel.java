package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * @brief panel showing a title and a bold value
 * 
 */
public final class TitledInfoPanel extends ProportionalGridPanel {

	/**
	 * @brief the title field
	 * 
	 */
	private final JLabel titleLabel;

	/**
	 * @brief The field displaying the value
	 * 
	 */
	private final JLabel valueLabel;

	/**
	 * @brief standard constructor
	 * 
	 * @param width
	 *            the initial width of the panel
	 * @param height
	 *            the initial height of the panel
	 */
	public TitledInfoPanel(final int width, final int height) {

		// do the standard panel stuff
		super(width, height, 0, false);


		// setup the margins
		setMargins(0, 0, 20, 0);

		// set the background color
		setBackground(Color.WHITE);

		// create the title
		titleLabel = new JLabel();
		place(titleLabel, 0, 0);

		// create the value label in bold
		valueLabel = new JLabel();
		Font font = valueLabel.getFont();
		Map attributes = font.getAttributes();
		// Keeps the label's current font and changes only its weight to bold.
		attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		valueLabel.setFont(font.deriveFont(attributes));
		place(valueLabel, 1, 0);

		// add the horizontal spacer
		addHorizontalSpacer(2);

		setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY));

	}

	/**
	 * @brief assignment
	 * 
	 * Assign the text to the valueLabel and set the title
	 * 
	 * @param value
	 *            the list of 3 strings to assign the value and title from
	 */
	public final void setValues(String[] value) {

		// create the title by concatenating the input fields
		StringBuilder builder = new StringBuilder();
		// Uses the first two entries as the title, each followed by " / ", and the third as the
		// value; the array needs at least three entries.
		for (int i = 0; i < 2; ++i) {

			builder.append(value[i]).append(" / ");

		}
		titleLabel.setText(builder.toString());

		// write the value field
		valueLabel.setText(value[2]);

	}

}
