/*
 * Builds the panels the node screens share. These are a header row with a title, a hidden
 * auto-continue marker and an optional continue button, and an image panel with a picture in its
 * fourth column. It also sizes panels to the theme's width, enables or disables whole panel trees,
 * and swaps a panel's contents through a one-shot timer. The auto-continue label belongs to one
 * factory instance, and adding it to a new header moves it there, so setAutoContinueVisible
 * affects the header that instance built last.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import galneza.app_utilities.gui.icon.GalnezaIcon;
import galneza.nptmimic.ResourceClasses.Illustrations.MimicNodeImage;

public final class PanelFactory {
    private final ScreenTheme theme;
    private final JLabel autoContinueLabel = new JLabel();

    public PanelFactory() {
        this.theme = ApiProvider.getTheme();
    }

    /**
     * Swaps the panel about 10 ms later on the Swing event thread, through a one-shot Swing timer.
     */
    public static void schedulePanelSwap(JPanel panel, JPanel replacement) {
        final PanelSwapTask task = new PanelSwapTask(panel, replacement);
        Timer timer = new Timer(10, event -> task.run());
        timer.setRepeats(false);
        timer.start();
    }

    public static ProportionalGridPanel createImagePanel(Dimension size, MimicNodeImage mimicNodeImage, String resourcePath) {
        ProportionalGridPanel grid = new ProportionalGridPanel(size.width, size.height, 0, true);
        int margin = ApiProvider.getTheme().getMargin();
        // Software major version 5 gets a 27 px top row; other versions get 5 px.
        int topInset = ApiProvider.getSoftwareMajorVersion() == 5 ? 27 : 5;
        grid.setColumnsAndRows(new int[]{27, -1, 27, 250, 27}, new int[]{topInset, -1, margin});
        if (mimicNodeImage != null) {
            // The picture is first sized to the column width. If that makes it taller than row 1,
            // it is rebuilt sized to the row height instead, so it fits in both directions.
            JLabel icon = new JLabel(mimicNodeImage.createIcon(new Dimension(grid.getColumnWidth(3), -1)));
            Icon i = icon.getIcon();
            if (i.getIconHeight() > grid.getRowHeight(1)) {
                icon = new JLabel(mimicNodeImage.createIcon(new Dimension(-1, grid.getRowHeight(1))));
            }
            icon.setBackground(Color.WHITE);
            grid.add(icon, 3, 1);
        } else {
            // Without a node image, an ImagePanel loads the picture from the resource path into
            // the same cell.
            grid.add(new ImagePanel(grid.getColumnWidth(3), grid.getRowHeight(1), resourcePath), 3, 1);
        }
        return grid;
    }

    public final JPanel createAutoContinuePanel(Dimension size, String title, RoundColorButton continueButton) {
        ProportionalGridPanel grid = new ProportionalGridPanel(size.width, size.height, 0, true);
        grid.setBackground(ColorPalette.navyColor());
        grid.setColumnsAndRows(new int[]{27, -1, 200, 20, 150, 27}, new int[]{5, -1, 5});
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(ApiProvider.getTheme().getTitleFont());
        titleLabel.setForeground(Color.WHITE);
        grid.add(titleLabel, 1, 1);
        grid.add(this.autoContinueLabel, 2, 1);
        this.autoContinueLabel.setText("AUTO-CONTINUE ");
        this.autoContinueLabel.setForeground(Color.WHITE);
        this.autoContinueLabel.setIcon(GalnezaIcon.CHECK_CIRCLE_ON_WHITE.getIcon(new Dimension(-1, ApiProvider.getTheme().getLabelFont().getSize())));
        // The text sits left of the icon and the label aligns right.
        this.autoContinueLabel.setHorizontalTextPosition(JLabel.LEFT);
        this.autoContinueLabel.setHorizontalAlignment(JLabel.RIGHT);
        // Starts hidden; callers show it through setAutoContinueVisible.
        this.setAutoContinueVisible(false);
        if (continueButton != null) {
            grid.add(continueButton, 4, 1);
        }
        return grid;
    }

    public final Dimension dimensionFor(int height) {
        int width = this.theme.getSizes().getPanelWidth();
        return new Dimension(width, height);
    }

    public final void setPanelEnabled(JPanel panel, Boolean flag) {
        Component[] arr;
        panel.setEnabled(flag.booleanValue());
        // Nested JPanels are walked recursively, so every descendant panel and its children follow
        // the flag. Children of other kinds of container are set themselves but not descended
        // into.
        for (Component c : arr = panel.getComponents()) {
            if (c instanceof JPanel) {
                this.setPanelEnabled((JPanel) c, flag);
            }
            c.setEnabled(flag.booleanValue());
        }
    }

    public final void setAutoContinueVisible(boolean visible) {
        this.autoContinueLabel.setVisible(visible);
    }
}
