/*
 * Keeps ProgramItem entries in a Swing list ordered by the default locale's collator, rebuilds
 * them from setting.entries on refresh, and keeps the selection on the same item where it can. It
 * remembers one selection listener. Each insertion and removal strips all registered listeners,
 * edits the model and then re-adds only that one, so model edits raise no selection events.
 * refresh also stamps syncState with the setting's timestamp.
 */
package unnamed;

import java.text.Collator;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SortedItemList extends JList {
  private final DefaultListModel model = new DefaultListModel<>();
  private final Collator collator = Collator.getInstance();
  private ListSelectionListener selectionListener = null;
  public ListState syncState = new ListState();
  public DeviceSetting setting;
  public CheckedListCellRenderer renderer;

  public SortedItemList() {
    super();
    this.setModel(model);
    TrackerRegistry.merge();
  }

  @Override
  public final void addListSelectionListener(ListSelectionListener listSelectionListener) {
    // Only the latest listener is kept for restoreListener, so others registered here are not
    // re-attached after an add or remove.
    this.selectionListener = listSelectionListener;
    super.addListSelectionListener(this.selectionListener);
  }

  private void removeListeners() {
    Object[] listeners;
    int count = (listeners = this.getListSelectionListeners()).length;

    for (int i = 0; i < count; ++i) {
      ListSelectionListener listener = (ListSelectionListener) listeners[i];
      super.removeListSelectionListener(listener);
    }
  }

  private void restoreListener() {
    super.addListSelectionListener(selectionListener);
  }

  public final void refresh() {
    int index = this.getSelectedIndex();
    ProgramItem previousSelection = ((ProgramItem) this.getSelectedValue());
    ArrayList<ProgramItem> items = setting.entries;
    model.removeAllElements();

    for (ProgramItem item : items) {
      addItem(item);
    }

    if (previousSelection != null) {
      int resultIndex = model.indexOf(previousSelection);
      if (resultIndex < 0) {
        int maxIndex = index;

        // If the old item is gone, the old index steps back until it fits: old index 5 with 3
        // items left selects index 2, and an empty list ends at -1.
        for (; maxIndex >= this.getModel().getSize(); --maxIndex) {}

        this.setSelectedIndex(maxIndex);
      } else {
        this.setSelectedIndex(resultIndex);
      }
    }

    syncState.syncTime = setting.getTimestamp();
  }

  public final void addItem(ProgramItem item) {
    removeListeners();
    insertSorted(item);
    restoreListener();
  }

  private void insertSorted(ProgramItem item) {
    if (model.isEmpty()) {
      model.addElement(item);
    } else {
      boolean valid = true;
      String name = item.getName();

      for (int index = 0; index < model.getSize(); ++index) {
        String itemName = ((ProgramItem) model.get(index)).getName();

        // A linear scan puts the item before the first name that collates after it, so equal names
        // go after existing ones; Beta inserted into Alpha, Gamma lands at index 1.
        if (collator.compare(itemName, name) > 0) {
          model.add(index, item);
          valid = false;
          break;
        }
      }

      if (valid) {
        model.addElement(item);
      }
    }
  }

  public final void removeItem(ProgramItem search) {
    for (int idx = 0; idx < this.model.getSize(); ++idx) {
      ProgramItem item = (ProgramItem) model.get(idx);

      if (item.getName().compareTo(search.getName()) == 0) {
        // indexOf matches search by equals, not by the name test above, so this index can differ
        // from idx, down to -1.
        int index = this.model.indexOf(search);
        removeListeners();
        this.model.remove(idx);
        restoreListener();

        // Removing the last row moves the selection back one: with 3 rows, removing index 2
        // selects index 1.
        if (index >= this.model.getSize()) {
          --index;
        }

        if (index < 0) {
          this.selectionListener.valueChanged(new ListSelectionEvent(this, -1, -1, false));
        } else {
          this.setSelectedIndex(index);
        }
      }
    }
  }

  public final void selectItem(ProgramItem search) {
    int index = this.model.indexOf(search);

    if (index >= 0) {
      this.setSelectedIndex(index);
    }
  }

  public final ProgramItem getItem(int index) {
    return (ProgramItem) this.model.getElementAt(index);
  }
}
