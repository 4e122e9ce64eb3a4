/*
 * Builds a panel with a sorted list of program items of one component type above a toolbar of item
 * actions. The constructor gives the list a checked renderer and the device setting for that type,
 * then wraps it in a scroll pane that always shows a vertical bar. It then creates the toolbar and
 * registers one ToolbarClickHandler per requested action. Those handlers read the list, toolbar,
 * type and setting fields directly. createItem maps the type to a new, named item of the matching
 * class.
 */
package unnamed;

import java.awt.Dimension;
import java.util.EnumSet;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

public final class ListPanel extends ProportionalGridPanel {
    public final SortedItemList list;
    private final Dimension    size;
    final ComponentType        type;
    final DeviceSetting        setting;
    ActionToolbar              toolbar;

    public ListPanel(Dimension size, ComponentType type, EnumSet actions) {
        super(size.width, size.height, 0, true);
        this.list = new SortedItemList();
        this.toolbar = null;
        this.size = size;
        this.type = type;
        this.setting = DeviceRegistry.settingFor(type);
        this.setRowHeights(new int[] { -1, 40 });
        final Dimension cellSize = new Dimension(this.size.width, PluginUtils.runtime().getRowHeight());
        // Each row is the full panel width and the theme row height; the check icon is 4 px
        // smaller than the theme icon size.
        this.list.renderer = new CheckedListCellRenderer(cellSize, PluginUtils.runtime().getIconSize() - 4);
        this.list.setCellRenderer(this.list.renderer);
        // The list keeps its own reference to the setting, which the DEFAULT action reads back
        // when marking the active row.
        this.list.setting = DeviceRegistry.settingFor(this.type);
        // One handler tracks both clicks and pointer movement over the list
        final DragScrollHandler hoverHandler = new DragScrollHandler(this.list);
        this.list.addMouseListener(hoverHandler);
        this.list.addMouseMotionListener(hoverHandler);
        this.list.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        final JScrollPane scrollPane = new JScrollPane(this.list, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.addCell(scrollPane, 0, 0);
        // The toolbar must exist before addActions runs, because each action is added to it; its
        // size is the grid's column 0 width and row 1 height.
        this.toolbar = new ActionToolbar(new Dimension(this.columnWidth(0), this.rowHeight(1)), actions);
        this.addCell(this.toolbar, 0, 1);
        this.addActions(actions);
    }

    public final int getItemCount() {
        return this.list.getModel().getSize();
    }

    public final void addListSelectionListener(final ListSelectionListener listSelectionListener) {
        this.list.addListSelectionListener(listSelectionListener);
    }

    public final void setActionEnabled(final ToolbarAction toolbarAction, final boolean b) {
        this.toolbar.button(toolbarAction).setEnabled(b);
    }

    public final ProgramItem getItem(final int n) {
        return this.list.getItem(n);
    }

    public final void selectFirst() {
        this.list.setSelectedIndex(0);
    }

    public final void addItem(final ProgramItem programItem) {
        this.list.addItem(programItem);
    }

    public final void select(final ProgramItem item) {
        this.list.selectItem(item);
    }

    private void addActions(final EnumSet<ToolbarAction> set) {
        for (final ToolbarAction toolbarAction : set) {
            this.toolbar.addAction(toolbarAction, new ToolbarClickHandler(this, toolbarAction));
        }
    }

    ProgramItem createItem(final String name) {
        final ProgramItem item;
        // Only the four listed types produce an item; any other type returns null before a name is
        // set, so callers must handle null.
        switch (this.type) {
            case JOYSTICK:
                item = new IoGroup(DeviceRegistry.getTrackerType());
                break;
            case REFERENCE_FRAME:
                item = new ReferenceFrame();
                break;
            case CONVEYOR:
                item = new Conveyor();
                break;
            case CALIBRATION:
                item = new NamedPose();
                break;
            default:
                return null;
        }
        item.setName(name);
        return item;
    }
}
