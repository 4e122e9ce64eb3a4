/*
 * Timer task that reads the tracker entry for the node's handle, checks its stored address with
 * TrackerManager and shows the result as the view's status icon.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

	private IrTrackerContribution node;

	RefreshTask(IrTrackerContribution node) {
		super();
		this.node = node;
	}

	@Override
	public final void run() {
		DeviceSetting registry = DeviceRegistry.get(ComponentType.TRACKER);
		TrackerConfig entry = (TrackerConfig) registry.getEntry(this.node.handle);
		TrackerManager manager = new TrackerManager();
		boolean valid = manager.validate(entry.ip);
		this.node.configView.setStatusIcon(valid);
	}


}
