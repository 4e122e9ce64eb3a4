/*
 * Builds a bordered dialog that acts as a popup, with a title label and close button across the
 * top and a body and footer that subclasses supply. The constructor lays out a three-row grid and
 * calls createBody and createFooter with the width covering both columns and the height of their
 * rows. These calls happen inside the superclass constructor, before any subclass constructor body
 * or field initializer runs. show places the dialog relative to the anchor and registers this
 * object as a focus listener. When the dialog loses focus, the listener is removed and the dialog
 * is disposed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;

public abstract class BasePopup extends Popup implements WindowFocusListener {
   protected final ScreenTheme  theme;
   protected final JComponent anchor;
   public final JDialog       dialog;
   protected final JButton    closeButton;
   protected final JLabel     header;
   private ProportionalGridPanel grid;

   public BasePopup(String title, JComponent anchor, int width, int preferredHeight) {
      this.theme = PluginUtils.runtime();
      this.anchor = anchor;
      dialog = new JDialog();
      dialog.setBackground(Color.WHITE);
      dialog.setLayout(new BorderLayout());
      grid = new ProportionalGridPanel(width, preferredHeight, 0, false);
      grid.setMargins(this.theme.getButtonMetrics().getTopMargin(),
            this.theme.getButtonMetrics().getBottomMargin(), this.theme.getButtonMetrics().getLeftMargin(),
            this.theme.getButtonMetrics().getRightMargin());
      // The title column and the middle body row get -1, while the close column gets the icon size
      // and the top and bottom rows get the toolbar height.
      grid.setSizes(new int[] {-1, this.theme.getIconSize()}, new int[] {this.theme.getToolbarHeight(), -1, this.theme.getToolbarHeight()});
      grid.setBackground(Color.WHITE);
      header = new JLabel(title);
      grid.addCell(header, 0, 0);
      closeButton = new CloseButton();
      grid.addCell(closeButton, 1, 0);
      closeButton.addMouseListener(new CloseHandler(this));
      // Body and footer start in column 0 and span both columns of their row, so each receives the
      // combined width of columns 0 and 1.
      grid.addCell(this.createBody(grid.getColumnWidth(0, 1), grid.rowHeight(1)), 0, 1, 2, 1);
      grid.addCell(this.createFooter(grid.getColumnWidth(0, 1), grid.rowHeight(2)), 0, 2, 2, 1);
      dialog.add(grid);
      dialog.getRootPane().setBorder(BorderFactory.createLineBorder(Color.black, 2));
      dialog.pack();
   }

   public abstract JPanel createBody(int width, int height);

   public abstract JPanel createFooter(int width, int height);

   protected Point location() {
      // Centres the popup horizontally on the anchor and puts its vertical centre a quarter of the
      // way down the anchor; e.g. anchor at y=100, height 400, grid height 200 gives y = 100 + 100
      // - 100 = 100.
      int x = anchor.getLocationOnScreen().x + anchor.getWidth() / 2 - grid.getWidth() / 2;
      int y = anchor.getLocationOnScreen().y + anchor.getHeight() / 4 - grid.getHeight() / 2;
      return new Point(x, y);
   }

   @Override
   public void show() {
      dialog.setLocation(this.location());
      dialog.addWindowFocusListener(this);
      dialog.setVisible(true);
   }

   @Override
   public void windowGainedFocus(WindowEvent event) {
   }

   @Override
   public void windowLostFocus(WindowEvent event) {
      // The listener is detached before disposal, so the closed dialog no longer calls back into
      // this popup; show adds it again.
      dialog.removeWindowFocusListener(this);
      dialog.dispose();
   }
}
