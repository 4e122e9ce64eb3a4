/*
 * Increase arrow button whose preferred size is the owning ThinScrollBarUI's shared buttonSize,
 * which starts at zero by zero.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

// ThinScrollBarUI increase button
final class IncreaseButton extends JButton {
    private ThinScrollBarUI scrollBarUI;

    IncreaseButton(ThinScrollBarUI ui) {
        super();
        scrollBarUI = ui;
    }

    public final Dimension getPreferredSize() {
        return scrollBarUI.buttonSize;
    }
}
