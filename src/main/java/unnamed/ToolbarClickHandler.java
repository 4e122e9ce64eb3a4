/*
 * Runs one list toolbar action when its button is clicked, ignoring clicks while that button is
 * disabled. NEW, RENAME and COPY open a text input anchored at the action's button, passing the
 * names already in the setting and a callback for the result. RENAME and COPY also pass the
 * selected item to their callbacks. DEFAULT stores the selected item's id in the setting and
 * repaints the list with that id as active. DELETE asks for confirmation, then removes the item
 * from the setting and the list.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

final class ToolbarClickHandler extends MouseAdapter {
    private ListPanel panel;
    private ToolbarAction action;

    ToolbarClickHandler(ListPanel listPanel, ToolbarAction toolbarAction) {
        this.panel = listPanel;
        this.action = toolbarAction;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        // Swing still sends mouse events to disabled buttons, so the enabled state is checked
        // here.
        if (!this.panel.toolbar.button(this.action).isEnabled()) {
            return;
        }
        switch (this.action) {
            case NEW: {
                // The same name list goes to the input for checking and to the callback.
                final ArrayList takenNames = this.panel.setting.getNames();
                KeyboardInputs.showTextInput(this.panel.toolbar.button(ToolbarAction.NEW), "",
                        takenNames, new NameEntryCallback(this.panel, takenNames));
                break;
            }
            case RENAME: {
                final ProgramItem programItem;
                // With nothing selected, RENAME, COPY, DEFAULT and DELETE do nothing.
                if ((programItem = (ProgramItem) this.panel.list.getSelectedValue()) != null) {
                    final String name = programItem.getName();
                    final ArrayList takenNames2 = this.panel.setting.getNames();
                    KeyboardInputs.showTextInput(this.panel.toolbar.button(ToolbarAction.RENAME), name,
                            takenNames2, new RenameCallback(this.panel, takenNames2, programItem));
                    break;
                }
                break;
            }
            case COPY: {
                final ProgramItem programItem2;
                if ((programItem2 = (ProgramItem) this.panel.list.getSelectedValue()) != null) {
                    final String name2 = programItem2.getName();
                    final ArrayList takenNames3 = this.panel.setting.getNames();
                    KeyboardInputs.showTextInput(this.panel.toolbar.button(ToolbarAction.COPY), name2,
                            takenNames3, new CopyNameCallback(this.panel, takenNames3, programItem2));
                    break;
                }
                break;
            }
            case DEFAULT: {
                if ((ProgramItem) this.panel.list.getSelectedValue() != null) {
                    this.panel.setting.setSelectedId(((ProgramItem) this.panel.list.getSelectedValue()).getId());
                    final SortedItemList list = this.panel.list;
                    // The id is read back from the setting, so the renderer marks whatever the
                    // setting now holds.
                    final long defaultId = list.setting.getSelectedId();
                    list.renderer.activeId = defaultId;
                    list.repaint();
                    break;
                }
                break;
            }
            case DELETE: {
                final ProgramItem programItem3;
                if ((programItem3 = (ProgramItem) this.panel.list.getSelectedValue()) != null) {
                    final String name3 = programItem3.getName();
                    final StringBuilder sb = new StringBuilder("Delete ");
                    // The prompt is "Delete " plus the enum name of the panel's type, e.g. "Delete
                    // CONVEYOR"; only after confirmation is the item removed, from the setting
                    // first and then from the list.
                    if (PluginUtils.confirm(name3, sb.append(this.panel.type.name()).toString())) {
                        this.panel.setting.remove(programItem3);
                        this.panel.list.removeItem(programItem3);
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
