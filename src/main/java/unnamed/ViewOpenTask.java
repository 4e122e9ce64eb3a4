/*
 * On the Timer thread, finds the node's tracker entry, asks a new TrackerManager whether its
 * address is connected and shows the result in the view.
 */
package unnamed;

import java.util.TimerTask;

final class ViewOpenTask extends TimerTask
{
	private FtTrackerContribution node;
	
	ViewOpenTask(final FtTrackerContribution node)
	{
		this.node = node;
	}
	
	public final void run()
	{
		TrackerConfig tracker = (TrackerConfig) DeviceRegistry.forType(ComponentType.TRACKER).findById(this.node.nodeId);
		
		final TrackerManager manager = new TrackerManager();
		boolean active = manager.isConnected(tracker.ip);
		
		this.node.view.showResult(active);
	}
}
