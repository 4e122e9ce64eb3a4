/*
 * Drop-down of TCP names, with the active-robot-TCP label appended last, bound to the "toolName"
 * key of a data model. attach stores the model and API provider, sizes the box from the plugin
 * layout and adds a TcpSelectionListener. refresh then rebuilds the list and selects the stored
 * name.
 */
package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Custom UI component that allows selecting Tool Center Points (TCPs)
 * from a drop-down menu
 */
public final class TcpSelector extends JComboBox implements NodeField {
    public ExecutableCellRenderer renderer;
    /**
     * Stays null until attach or refresh runs, and the listener skips the model write while it is
     * null.
     */
    DataModel dataModel = null;
    ProgramAPIProvider provider;
    /**
     * When true, selecting a named TCP also sends it to the controller.
     */
    public boolean notifyTcp = false;

    @Override
    public final void attach(DataModel dataModel, ProgramAPIProvider contextHolder) {
        this.dataModel = dataModel;
        this.provider = contextHolder;
        Dimension size = new Dimension(0, PluginUtils.getLayout().getRowHeight());
        renderer = new ExecutableCellRenderer(size, PluginUtils.getLayout().getDefaultColumnWidth() - 4);
        setRenderer(renderer);
        setPreferredSize(size);
        addSelectionListener();
    }

    @Override
    public final void refresh(DataModel dataModel) {
        this.dataModel = dataModel;
        this.setToolNames(PluginUtils.getToolNames());
        String selectedToolName = dataModel.get("toolName", "");
        String[] toolNames = PluginUtils.getToolNames();
        // A stored name that is no longer among the tool names is cleared, with undo, so the
        // selection falls back to the active TCP entry.
        if (!ArrayUtils.contains(toolNames, selectedToolName) && !selectedToolName.equals("")) {
            selectedToolName = "";
            ToolUtils.setWithUndo(this.provider, this.dataModel, "toolName", selectedToolName);
        }

        if (selectedToolName.isEmpty()) {
            // An empty name selects the active-TCP entry, the last one.
            this.setSelectedIndex(this.getItemCount() - 1);
        } else {
            for (int idx = 0; idx < this.getItemCount(); idx++) {
                if (this.getItemAt(idx).toString().equals(selectedToolName)) {
                    this.setSelectedIndex(idx);
                    return;
                }
            }
            // No item matched, so nothing is shown as selected.
            this.setSelectedIndex(-1);
        }
    }

    /**
     * The action listeners are detached while items are removed and re-added, so the rebuild does
     * not trigger TcpSelectionListener and write toolName; they are added back once the list is
     * complete.
     */
    public final void setToolNames(String[] toolNames) {
        toolNames = ArrayUtils.append(toolNames, Labels.activeRobotTcpText());
        ActionListener[] actionListeners = getActionListeners();
        ActionListener[] savedListeners = actionListeners;

        //Remove all action listeners
        ActionListener[] listenersToRemove = savedListeners;
        int removeCount = savedListeners.length;

        for(int i = 0; i < removeCount; ++i) {
            ActionListener listener = listenersToRemove[i];
            this.removeActionListener(listener);
        }

        //Rebuild combo box
        this.removeAllItems();
        String[] names = toolNames;
        int nameCount = toolNames.length;

        for(int i = 0; i < nameCount; ++i) {
            String toolName = names[i];
            this.addItem(toolName);
        }

        //Restore action listeners
        ActionListener[] listenersToRestore = savedListeners;
        int restoreCount = savedListeners.length;

        for(int i = 0; i < restoreCount; ++i) {
            ActionListener listener = listenersToRestore[i];
            this.addActionListener(listener);
        }

    }

    public final void addSelectionListener() {
        this.addActionListener(new TcpSelectionListener(this));
    }
}
