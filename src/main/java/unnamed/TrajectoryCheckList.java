/*
 * Scrollable checkbox list of the record names of one mode. reload fetches the names from
 * MimicFiles, sorts them with the collator into new ListItems and syncs the select-all box. The
 * selection flags live on the ListItems in the model, and the rename, copy, delete and reset
 * actions read them. Copy and delete reload the list afterwards; reset does not, and rename hands
 * the work to its callback.
 */
package unnamed;

import java.awt.Dimension;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;

// List of records with checkboxes
public final class TrajectoryCheckList extends ProportionalGridPanel {
    final Dimension panelSize;
    final DefaultListModel model = new DefaultListModel();
    final JList list = new JList(model);
    final Mode mode;
    /**
     * Collator.getInstance uses the default locale, so names sort by locale rules rather than by
     * raw character codes.
     */
    final Collator collator = Collator.getInstance();
    public JCheckBox selectAllBox;
    JScrollPane listPane;

    // Create a list of checkboxes that allow the user to select recordings in given mode
    public TrajectoryCheckList(Dimension panelSize, Mode mode) {
        super(panelSize.width, panelSize.height, 0, true);
        this.mode = mode;
        this.panelSize = panelSize;
        this.setEqualColumns(1);
        // The row width is the panel width minus 10, which matches the 10 wide vertical scroll bar
        // set below, and the check icon is 4 smaller than the layout's icon size.
        CheckboxRenderer renderer = new CheckboxRenderer(new Dimension(this.panelSize.width - 10, PluginUtils.getLayout().getRowHeight()), PluginUtils.getLayout().getIconSize() - 4);
        this.list.setCellRenderer(renderer);
        this.list.addMouseListener(new CheckboxClickListener(this, renderer));
        DragScrollHandler scrollHandler = new DragScrollHandler(this.list);
        this.list.addMouseListener(scrollHandler);
        this.list.addMouseMotionListener(scrollHandler);
        this.list.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // The vertical bar is always shown, so the list's usable width stays constant whether or
        // not it scrolls.
        JScrollPane pane = this.listPane = new JScrollPane(this.list, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ThinScrollBarUI scrollUI = new ThinScrollBarUI();
        pane.getVerticalScrollBar().setUI(scrollUI);
        pane.getVerticalScrollBar().setPreferredSize(new Dimension(10, 0));
        this.addComponent(pane, 0, 0);
    }

    public final void reload() {
        this.setItems(MimicFiles.listNames(this.mode, false));
        if (this.selectAllBox != null) {
            if (this.model.getSize() > 0) {
                // The box is checked only when every listed item is selected, and it is unchecked
                // for an empty list.
                this.selectAllBox.setSelected(this.model.getSize() == this.getSelectedNames().length);
            } else {
                this.selectAllBox.setSelected(false);
            }
        }
    }

    // Names of the selected items (recordings)
    public final String[] getSelectedNames() {
        Vector result = new Vector();

        for (int i = 0; i < this.model.getSize(); ++i) {
            ListItem item;
            if ((item = (ListItem) this.model.get(i)).selected) {
                result.add(item.name);
            }
        }

        // Names come back in model order, which is the collator order set by setItems.
        return (String[]) result.toArray(new String[0]);
    }

    // Get list of chosen ListItems
    final ListItem[] selectedItems() {
        Vector result = new Vector();
        for (int i = 0; i < this.model.getSize(); ++i) {

            ListItem item;
            if ((item = (ListItem) this.model.get(i)).selected) {

                result.add(item);

            }
        }
        return (ListItem[]) result.toArray(new ListItem[0]);
    }

    public final void renameSelected(ActionToolbar toolbar) {
        // Rename runs only when exactly one item is selected; with none or with several it does
        // nothing.
        if (this.selectedItems().length != 1) {
            return;
        }
        ListItem item = this.selectedItems()[0];
        // List of the existing record names
        ArrayList names;
        // The existing names of the mode go to the text input together with the current name and a
        // callback that performs the rename.
        Collections.addAll(names = new ArrayList(), MimicFiles.listNames(this.mode, false));
        // Prompt the user
        KeyboardInputs.showTextInput(toolbar.button(ToolbarAction.RENAME), item.name, names, new TrajectoryRenameCallback(this, item));
    }

    public final void copySelected() {
        String[] names;
        int count = (names = this.getSelectedNames()).length;

        for (int n = 0; n < count; ++n) {
            String name = names[n];
            String copyName = name + "_copy";

            // Tries name_copy, then name_copy1, name_copy2 and so on until copyProgram succeeds;
            // for "a" with "a_copy" taken the copy becomes "a_copy1".
            for (int i = 0; !MimicFiles.copyProgram(name, copyName, this.mode); copyName = name + "_copy" + ++i) {
            }
        }

        // Rebuilds the items from the stored records so the new copies appear.
        this.reload();
    }

    public final void deleteSelected() {
        PluginUtils.deleteRecords(this.getSelectedNames(), this.mode);
        this.reload();
    }

    private void setItems(String[] names) {
        // Sorts the caller's array in place before the model is rebuilt from it.
        Arrays.sort(names, this.collator);
        this.model.removeAllElements();

        for (String value : names) {
            ListItem item = new ListItem(value);
            this.model.addElement(item);
        }

    }

    // Set selection in the list to be true or false
    public final void setAllSelected(boolean selected) {
        for (int i = 0; i < this.model.getSize(); ++i) {
            ((ListItem) this.model.get(i)).selected = selected;
        }

        // The flags are changed directly on the items, so no model event fires, and the list must
        // be repainted to show them.
        this.list.repaint();
    }

    // Drops the tuning corrections (the .csv.offset files) of the selected trajectories.
    public final void resetSelected() {
        // Does not reload, so the list's items and their selection stay as they are.
        for (String name : this.getSelectedNames()) {
            MimicFiles.deleteOffset(name, this.mode);
        }
    }
}
