/*
 * Builds an installation screen holding two checkbox lists of trajectories, Track and Teach, each
 * under a title and a select-all checkbox, with an action toolbar beneath them. buildUI nests
 * ProportionalGridPanels inside a CardLayout panel and creates the lists and toolbar, so it must
 * run before any handler that reads those fields. Each toolbar action gets a ToolbarActionListener
 * bound to this view. The static handlers take the view and apply rename, copy, delete, reset,
 * import or export to the selections of both lists.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.EnumSet;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import galneza.nptmimic.ResourceClasses.Illustrations.MimicIcon;

public final class TrajectoryPanelView implements SwingInstallationNodeView {
   /**
    * Supplies the fonts, icon size and form metrics that every size in buildUI is derived from.
    */
   private final ScreenTheme runtime = PluginUtils.getRuntime();
   TrajectoryCheckList trackList;
   TrajectoryCheckList teachList;
   ActionToolbar toolbar = null;
   JPanel view;

   /**
    * Needs toolbar to be set first; one listener is registered per action in the set.
    */
   private void addActions(EnumSet set) {
      Iterator iterator = set.iterator();

      while(iterator.hasNext()) {
         ToolbarAction toolbarAction = (ToolbarAction)iterator.next();
         this.toolbar.addAction(toolbarAction, new ToolbarActionListener(this, toolbarAction));
      }

   }

   @Override
   public final void buildUI(JPanel panel, InstallationNodeContribution installationNodeContribution) {
      this.view = panel;
      panel.setLayout(new CardLayout());
      ProportionalGridPanel proportionalGridPanel = MainPanelFactory.createGridPanel();
      int gap = this.runtime.getFormMetrics().getOuterPadding();
      // First column fits both lists side by side plus one padding gap; example: list width 300
      // and padding 10 give 610.
      proportionalGridPanel.setSizes(new int[]{(this.runtime.getFormMetrics().getListWidth() << 1) + gap, gap, -1}, new int[]{this.runtime.getFormMetrics().getFormRowHeight(), -1, (int) this.runtime.getLineHeight()});
      int columnWidth = proportionalGridPanel.getColumnWidth(0);
      int height = proportionalGridPanel.getHeight(0, 2);
      ProportionalGridPanel innerPanel = new ProportionalGridPanel(columnWidth, height, 0, true);
      innerPanel.setBackground(ColorPalette.panelColor());
      ImageIcon checkedIcon = MimicIcon.CHECKBOX_CHECKED.getIcon(new Dimension(-1, this.runtime.getIconSize() - 4));
      ImageIcon uncheckedIcon = MimicIcon.CHECKBOX_UNCHECKED.getIcon(new Dimension(-1, this.runtime.getIconSize() - 4));
      // The checkbox column is the icon width plus 19 px, or plus 15 on major version 5; example:
      // a 30 px icon gives 49.
      int checkBoxWidth = checkedIcon.getIconWidth() + 19;
      if(PluginUtils.getSoftwareMajorVersion() == 5) {
         checkBoxWidth = checkedIcon.getIconWidth() + 15;
      }

      // Five columns: track title, track checkbox, a middle column, teach title, teach checkbox.
      // Each title column is list width minus checkbox width, so a title and its checkbox together
      // span one list width. Rows are header, lists and a 40 px toolbar.
      innerPanel.setSizes(new int[]{this.runtime.getFormMetrics().getListWidth() - checkBoxWidth, checkBoxWidth, -1, this.runtime.getFormMetrics().getListWidth() - checkBoxWidth, checkBoxWidth}, new int[]{this.runtime.getFormMetrics().getFormRowHeight(), -1, 40});
      JLabel label = new JLabel(TrackerStrings.getTitle());
      label.setFont(this.runtime.getFont());
      innerPanel.add(label, 0, 0);
      JCheckBox checkBox = new JCheckBox("");
      checkBox.setBackground(ColorPalette.panelColor());
      checkBox.setFocusPainted(false);
      checkBox.setIcon(uncheckedIcon);
      checkBox.setSelectedIcon(checkedIcon);
      innerPanel.add(checkBox, 1, 0);
      // Spans the title and checkbox columns of row 1, so the list lines up under its header pair.
      this.trackList = new TrajectoryCheckList(new Dimension(innerPanel.getWidth(0, 1), innerPanel.getRowHeight(1)), Mode.TRACK);
      innerPanel.add(this.trackList, 0, 1, 2, 1);
      // Links the header checkbox to its list; the teach list gets the same link below.
      this.trackList.selectAllBox = checkBox;
      checkBox.addMouseListener(new TrackSelectAllListener(this, checkBox));
      label = new JLabel(TeachStrings.getTitle());
      label.setFont(this.runtime.getFont());
      innerPanel.add(label, 3, 0);
      checkBox = new JCheckBox("");
      checkBox.setBackground(ColorPalette.panelColor());
      checkBox.setFocusPainted(false);
      checkBox.setIcon(uncheckedIcon);
      checkBox.setSelectedIcon(checkedIcon);
      innerPanel.add(checkBox, 4, 0);
      this.teachList = new TrajectoryCheckList(new Dimension(innerPanel.getWidth(3, 4), innerPanel.getRowHeight(1)), Mode.TEACH);
      innerPanel.add(this.teachList, 3, 1, 2, 1);
      this.teachList.selectAllBox = checkBox;
      checkBox.addMouseListener(new TeachSelectAllListener(this, checkBox));
      // Six actions are created, and each is also passed to addActions for its listener.
      EnumSet actions = EnumSet.of(ToolbarAction.RENAME, new ToolbarAction[]{ToolbarAction.COPY, ToolbarAction.DELETE, ToolbarAction.EXPORT, ToolbarAction.IMPORT, ToolbarAction.RESET});
      this.toolbar = new ActionToolbar(new Dimension(innerPanel.getWidth(0, 4), innerPanel.getRowHeight(2)), actions);
      this.addActions(actions);
      innerPanel.add(this.toolbar, 0, 2, 5, 1);
      proportionalGridPanel.add(innerPanel, 0, 0, 1, 3);
      panel.add(proportionalGridPanel);
   }

   // Acts only when exactly one trajectory is selected across both lists
   static void onRename(TrajectoryPanelView view) {
      if(view.teachList.getSelectedNames().length == 1 && view.trackList.getSelectedNames().length == 0) {
         view.teachList.renameSelected(view.toolbar);
         return;
      }
      if(view.trackList.getSelectedNames().length == 1 && view.teachList.getSelectedNames().length == 0) {
         view.trackList.renameSelected(view.toolbar);
      }
   }

   static void onCopy(TrajectoryPanelView view) {
      // Copies run on both lists, so selections in Track and Teach are copied together.
      view.trackList.copySelected();
      view.teachList.copySelected();
   }

   static void onDelete(TrajectoryPanelView view) {
      String[] trackNames = view.trackList.getSelectedNames();
      String[] teachNames = view.teachList.getSelectedNames();
      // With nothing selected in either list no confirmation is shown and nothing is deleted.
      if(trackNames.length != 0 || teachNames.length != 0) {
         StringBuilder builder = new StringBuilder();
         // A section title appears only for a list that has selections; example: seven track names
         // produce "Track:" followed by "7 trajectories".
         if(trackNames.length > 0) {
            builder.append("\n\nTrack:");
         }
         // More than five names are summarized by their count
         if(trackNames.length > 5) {
            builder.append("\n").append(trackNames.length).append(" trajectories");
         } else {
            for(String name : trackNames) {
               builder.append("\n").append(name);
            }
         }
         if(teachNames.length > 0) {
            builder.append("\n\nTeach:");
         }
         if(teachNames.length > 5) {
            builder.append("\n").append(teachNames.length).append(" trajectories");
         } else {
            for(String name : teachNames) {
               builder.append("\n").append(name);
            }
         }
         // Deletion happens in both lists only after the user confirms the combined summary.
         if(PluginUtils.confirm(builder.toString(), "Delete trajectories")) {
            view.trackList.deleteSelected();
            view.teachList.deleteSelected();
         }
      }
   }

   static void onReset(TrajectoryPanelView view) {
      view.trackList.resetSelected();
      view.teachList.resetSelected();
   }

   static void onImport(TrajectoryPanelView view) {
      // Both lists reload after the import call returns, so a new file appears in whichever list
      // it belongs to.
      FileTransferUi.importFile();
      view.teachList.reload();
      view.trackList.reload();
   }

   static void onExport(TrajectoryPanelView view) {
      String[] trackNames = view.trackList.getSelectedNames();
      String[] teachNames = view.teachList.getSelectedNames();
      // Export is skipped when neither list has a selection; otherwise both name arrays go to one
      // export call, one of which may be empty.
      if(trackNames.length != 0 || teachNames.length != 0) {
         FileTransferUi.exportFiles(trackNames, teachNames);
      }
   }
}
