/*
 * Item listener for the output switch: on every state change, whether selecting or clearing, it
 * reads the checkbox's current state and stores it on the current PlaybackProgramNode through
 * setUseOutputs.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RecordCheckListener implements ItemListener {

	private PlaybackNodeView view;

	RecordCheckListener(PlaybackNodeView view) {
		this.view = view;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		PlaybackProgramNode node = (PlaybackProgramNode) view.provider.get();
		node.setUseOutputs(view.enableCheck.isSelected());
	}

}
