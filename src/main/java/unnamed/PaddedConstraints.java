/*
 * GridBag constraints preset with 4-pixel insets on each side and BOTH fill.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

final class PaddedConstraints extends GridBagConstraints {
	public PaddedConstraints() {
		this.insets = new Insets(4, 4, 4, 4);
		this.fill = GridBagConstraints.BOTH;
	}
}
