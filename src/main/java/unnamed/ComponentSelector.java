/*
 * A combo box that lists the program items of one device setting and keeps the chosen item in a
 * program node's data model. The constructor looks up the setting for a component type and wires a
 * DeviceComboListener. attach must run before refresh, because refresh writes to the renderer that
 * attach creates. refresh rebuilds the list, works out which item to select, stores it through the
 * setting and passes its id to the renderer.
 */
package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;

public final class ComponentSelector extends JComboBox implements NodeField {
    final DeviceSetting setting;
    DataModel model;
    private ComponentType componentType;
    private ExecutableCellRenderer renderer;
    ProgramAPIProvider apiProvider;
    /**
     * Kept in a field so that refresh can detach and reattach this same listener instance.
     */
    private ItemListener itemListener;

    public ComponentSelector(ComponentType componentType) {
        this.componentType = componentType;
        this.setting = DeviceRegistry.getSetting(componentType);
        this.itemListener = new DeviceComboListener(this);
        this.addItemListener(this.itemListener);
        TrackerRegistry.merge();
    }

    @Override
    public final void attach(DataModel model, ProgramAPIProvider apiProvider) {
        this.model = model;
        this.apiProvider = apiProvider;
        Dimension size = new Dimension(0, ApiProvider.getTheme().getRowHeight());
        // The renderer font is four points below the theme label font, so a label size of 20 gives
        // 16.
        this.renderer = new ExecutableCellRenderer(size, ApiProvider.getTheme().getLabelFont().getSize() - 4);
        this.setRenderer(this.renderer);
        this.setPreferredSize(size);
    }

    @Override
    public final void refresh(DataModel model) {
        this.model = model;
        ProgramItem fallback = null;
        ArrayList<ProgramItem> extras = this.setting.entries;
        // The listener is detached while items are removed and added, so rebuilding the list sends
        // no selection changes to the DeviceComboListener.
        this.removeItemListener(this.itemListener);
        this.removeAllItems();
        // Only transmitter and conveyor settings get a fixed first entry. The other types list
        // just the setting's entries, and that includes TRACKER, which has no case here.
        switch (this.setting.type) {
            case JOYSTICK:
            case REFERENCE_FRAME:
            case CALIBRATION:
                break;
            case TRANSMITTER:
                fallback = new TransmitterPoseFeature("Robot Base");
                break;
            case CONVEYOR:
                fallback = new Conveyor("No Conveyor");
                break;
        }
        if (fallback != null) {
            this.addItem(fallback);
        }
        for (ProgramItem item : extras) {
            this.addItem(item);
        }
        // The listener is reattached before the selection below, so the final setSelectedItem
        // reaches it.
        this.addItemListener(this.itemListener);
        ProgramItem selected = this.setting.read(this.model);
        ProgramItem target = null;
        if (selected != null) {
            target = selected;
        } else {
            // A stored value of -1 is both the default and the sign that no id is stored. Only in
            // that case are the setting's loaded item and, for joysticks, a tracker-type match
            // tried before falling back to the current selection.
            long idB = this.model.get(this.setting.dataModelKey, -1L);
            if (idB == -1L) {
                fallback = this.setting.load();
                if (fallback != null) {
                    target = fallback;
                } else if (this.componentType == ComponentType.JOYSTICK) {
                    TrackerType trackerType = DeviceRegistry.getTrackerType();
                    ProgramItem remembered = null;
                    // Takes the first item whose tracker type equals the registry's tracker type.
                    // Every entry is cast to IoGroup here.
                    for (int i = 0; i < this.dataModel.getSize(); ++i) {
                        remembered = (ProgramItem) this.dataModel.getElementAt(i);
                        if (trackerType == ((IoGroup) remembered).trackerType) {
                            break;
                        }
                        remembered = null;
                    }
                    if (remembered != null) {
                        target = remembered;
                    } else {
                        // The current selection is the first item added, because adding to an
                        // empty combo selects that item. With an empty list it is null, and
                        // refresh returns below.
                        target = (ProgramItem) this.getSelectedItem();
                    }
                } else {
                    target = (ProgramItem) this.getSelectedItem();
                }
            } else {
                target = (ProgramItem) this.getSelectedItem();
            }
        }
        if (target == null) {
            return;
        }
        if (target != null) {
            this.setting.saveSelection(this.model, this.apiProvider, target);
            this.setSelectedItem(target);
        }
        // This is reached only when a target was found, so with an empty list the renderer's
        // selected id stays as it was.
        long selectedId = this.setting.getSelectedId();
        this.renderer.selectedId = selectedId;
    }

    // Selects the list entry whose id matches the given item
    @Override
    public final void setSelectedItem(Object item) {
        // Matches by id rather than by equality, so an item read from the model selects the list's
        // own instance with the same id. The loop stops at the first match.
        ProgramItem target = (ProgramItem) item;
        ProgramItem match = null;
        for (int i = 0; i < this.dataModel.getSize(); ++i) {
            match = (ProgramItem) this.dataModel.getElementAt(i);
            if (target.getId() == match.getId()) {
                break;
            }
        }
        super.setSelectedItem(match);
    }
}
