package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener that updates the active record name when the combo changes.
 */
final class RecordSelectionListener implements ItemListener {
  private final PlaybackNodeView view;

  RecordSelectionListener(PlaybackNodeView view) {
    this.view = view;
  }

  @Override
  public final void itemStateChanged(ItemEvent event) {
    // A combo change fires DESELECTED and SELECTED, so only the selection event is handled.
    if (event.getStateChange() == ItemEvent.DESELECTED) {
      return;
    }
    String selection = (String) this.view.recordCombo.getSelectedItem();
    // Assumes the holder always holds a PlaybackProgramNode when the combo changes.
    final PlaybackProgramNode node = (PlaybackProgramNode) this.view.provider.get();
    node.setRecordName(selection);
  }
}
