package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A control class to connect to nodes and control the
 * transitions between different program types.
 */
public final class ControlThread extends Thread {

	/**
	 * Both fields are static, so every instance shares one tracker and one binding. Constructing a
	 * new ControlThread disconnects and replaces those of any earlier one.
	 */
	private static TrackerManager trackerManager = new TrackerManager();
	private static ProgramIoBinding ioBinding = new ProgramIoBinding();

	private final String trackerHost;

	final private LicenseClient licenseClient;
	
	/**
	 * Contains a collection of all the nodes that get instantiated.
	 */
	private HashMap nodes;

	private TrajectoryRunner trajectoryRunner;
	private TrajectoryExecutor trajectoryExecutor;
	private TrackingController trackingController;
	private TeachRunner teachRunner;

	private boolean playbackOnly = false;
	private LicenseType licenseState = LicenseType.NO_LICENSE;

	public ControlThread(String trackerHost, final LicenseClient licenseClient) {
		if(ControlThread.trackerManager.isConnected())
		{
			ControlThread.trackerManager.disconnect();
		}
		ControlThread.trackerManager = new TrackerManager();
		this.trackerHost = trackerHost;

		// A still-active binding is released and given 500 ms before it is released again and
		// replaced.
		if (ControlThread.ioBinding.active.get()) {
			ControlThread.ioBinding.release();
			try {
				Thread.sleep(500);
			} catch (final InterruptedException e) {
			}
		}
		ControlThread.ioBinding.release();
		ControlThread.ioBinding = new ProgramIoBinding();

		// Keyed by node id. addNode with an id already present replaces the earlier node.
		nodes = new HashMap();
		this.licenseClient = licenseClient;
	}

	@Override
	public final void run() {
		// If we can't get any tasks in one second, end the control thread.
		if (!waitForTasks()) {
			return;
		}

		// waitForTasks guarantees at least one node here, so allMatch is never true on an empty
		// map. This must run before checkLicense, whose play-license path depends on it.
		playbackOnly = nodes.values().stream()
							.allMatch( node->(node instanceof PlaybackProgramNode) );
		
		// Short-circuits, so the license is checked only once the program is playing.
		boolean ready = connectNode() && checkLicense();
		if (ready && !playbackOnly) {
			final TrackerConfig config = (TrackerConfig) DeviceRegistry.tracker.load();

			trackerManager.connect(trackerHost, config.trackerType, 125);
			if (!trackerManager.isConnected()) {
				
				if ( config.trackerType == TrackerType.NONE ) {
					OrientationHelper.showMessage( null, Messages.getNoTrackerMessage(), "Invalid Tracking Kit connection" );
				}
				else {
					OrientationHelper.showMessage( null, Messages.getTrackerMessage(), "Invalid Tracking Kit connection" );
				}
				trackerManager.disconnect();
				ready = false;
			} else {
				// Settings are applied only after a successful connect.
				trackerManager.settings.setIndex(config.index);

				// The cast holds only for this tracker type.
				if (trackerManager.type == TrackerType.POSE_TRACKER) {
					final HemisphereTracker hemisphereTracker = (HemisphereTracker) trackerManager.tracker;
					hemisphereTracker.setHemisphere(Hemisphere.fromLabel(config.label));
				}
			}
		}
		// Any start failure releases the binding, drops the tracker and halts the controller
		// program.
		if (!ready) {
			ControlThread.ioBinding.release();
			if(ControlThread.trackerManager.isConnected())
				ControlThread.trackerManager.disconnect();
			else
			{
				if(ControlThread.trackerManager.isConnected())
					ControlThread.trackerManager.disconnect();
			}
			new ControllerSocket().sendCommand("halt");
			return;
		}

		trajectoryRunner = new TrajectoryRunner( ControlThread.ioBinding, ControlThread.trackerManager );
		trajectoryExecutor = new TrajectoryExecutor( ControlThread.ioBinding );
		trackingController = new TrackingController( ControlThread.ioBinding, ControlThread.trackerManager );
		teachRunner = new TeachRunner( ControlThread.ioBinding, ControlThread.trackerManager );

		// Let node threads know this is the version we're running
		setAllNewFlag( true );

		ControlThread.ioBinding.setRunning(true);
		ControlThread.ioBinding.sendInputs();
		
		boolean runSucceeded = true;
		ControlThread.ioBinding.readState();
		try {
			// Main loop.
			while (ControlThread.ioBinding.isPlaying() && !isInterrupted()) {
				
				ControlThread.ioBinding.readState();
	
				// Id of the next node to run, 0 while none is waiting
				final int nodeId;
				if ((nodeId = ControlThread.ioBinding.robotState.outputIntRegisters[26]) == 0) {
					try {
						Thread.sleep(100);
					} catch (final InterruptedException e) { interrupt(); }
					continue;
				}
				// Rechecked before each node. A USB license is queried again every time, while a
				// play license stays cached.
				if (!checkLicense()) {
					runSucceeded = false;
					break;
				}
				// Losing the tracker mid-run stops the loop, except in playback-only mode, where
				// no tracker is used.
				if (!playbackOnly && !trackerManager.isConnected()) {
					runSucceeded = false;
					break;
				}
				
				// Find the appropriate node and run whatever type it is
				final ContributionBase node = (ContributionBase) nodes.get(nodeId);
	
				// Nodes run only in mode 1. Otherwise the id is still answered by clearing busy
				// below.
				if (ControlThread.ioBinding.getMode() == 1) {
					System.out.println("READY TO RUN LOOP");
	
					// Auto mode is cleared after execute returns. If execute throws, the catch
					// clears it for every node.
					node.setAutoMode(true);
					
					switch (node.getType()) {
					case TEACH:
						runSucceeded = awaitTrackerReady() && teachRunner.run((TeachProgramNode)node);
						break;
					case TUNE:
						runSucceeded = awaitTrackerReady() && trajectoryRunner.execute((TuneProgramNode)node);
						break;
					case TRACK:
						runSucceeded = awaitTrackerReady() && trackingController.execute((TrackingProgramNode)node);
						break;
					case PLAYBACK:

						// Playback needs no tracker, so it skips awaitTrackerReady.
						runSucceeded = trajectoryExecutor.execute((PlaybackProgramNode)node);
						break;
					default:
						break;
					}
					node.setAutoMode(false);
				}
				
				ControlThread.ioBinding.setBusy( false );
				
				ControlThread.ioBinding.sendInputs();
				
				try {
					Thread.sleep(100);
				} catch (final InterruptedException e) {
					interrupt();
				}
	
				// Any failed node ends the whole loop and leads to the halt at the end.
				if (!runSucceeded) {
					break;
				}
			}
		} catch (final Exception e) {
			System.out.println("Node crashed!");
			e.printStackTrace();

			for (Object node : nodes.values()) {
				((ContributionBase)node).setAutoMode(false);
			}
			
			final String message = Messages.getCrashMessage();
			final String message2 = message + "\n\nError message:\n" + e.getMessage();
			OrientationHelper.showMessage( null, message2 + "\n" + Arrays.toString( e.getStackTrace() ), "Error!");
		}

		// Shutdown order: clear node flags, reset run and busy, send the inputs, disconnect, wait
		// 100 ms, then release the binding.
		System.out.println("ControlThread ended, threads should exit");

		// Flag node threads to shut down
		setAllNewFlag( false );

		// Make sure the run/busy flag is reset
		ControlThread.ioBinding.setRunning( false );
		ControlThread.ioBinding.setBusy( false );
		ControlThread.ioBinding.sendInputs();

		// Disconnect from tracker unit
			
		trackerManager.disconnect();
		
		try {
			Thread.sleep(100);
		} catch (final InterruptedException e) { }
		ControlThread.ioBinding.release();
		// Must tell controller that program has ended
		if (!runSucceeded) {
			// Halt is sent only on failure. A normal end sends nothing.
			new ControllerSocket().sendCommand("halt");
		}
	}

	/**
	 * Checks for up to one second whether a node has been added yet.
	 * 
	 * @return a truth value for success/failure
	 */
	private boolean waitForTasks() {
		// 10 tries of 100 ms, so about one second in all.
		for (int i = 0; i < 10; i++) {
			try {
				Thread.sleep(100);
			} catch (final InterruptedException e) {
			}
			if (!nodes.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Waits for the binding to be ready, then polls the play state. c runs from 1 to 199, so there
	 * are up to 199 sleeps of 100 ms, about 19.9 s. A paused program or an interrupt gives up at
	 * once.
	 */
	private static boolean connectNode() {

		PluginUtils.getSoftwareMajorVersion();
		if (!ControlThread.ioBinding.configure(true, 75.0)) {
			return false;
		}

		ControlThread.ioBinding.setBusy(false);
		ControlThread.ioBinding.setRunning(false);
		ControlThread.ioBinding.sendInputs();

		// Waiting for the program to start playing
		int c = 0;
		ControlThread.ioBinding.readState();
		while (++c < 200) {
			if(ControlThread.ioBinding.isPlaying()) {
				return true;
			} else if (ControlThread.ioBinding.robotState.programState == ProgramState.PAUSED) {
				return false;
			}
			try {
				Thread.sleep(100);
			} catch (final InterruptedException e) {
				return false;
			}
			ControlThread.ioBinding.readState();
		}
		return false;
	}

	/**
	 * Wait for the tracker to report no error, and show a message
	 * if it still reports one after several retries.
	 * 
	 * @return a truth value indicating if the tracker is ready
	 */
	private static boolean awaitTrackerReady() {
		int c = 0;
		// Each check with c from 0 to 5 sleeps 500 ms, so the message appears after about 3 s of
		// errors. An interrupt only cuts one sleep short.
		while (ControlThread.trackerManager.getStatus().code != ErrorLevel.NO_ERROR) {
			if (c++ > 5) {
				final String message = Messages.getTrackerErrorMessage();
				final String message2 = ControlThread.trackerManager.getStatus().message.isEmpty()
						? message
						: message + "\n\nError message:\n" + ControlThread.trackerManager.getStatus().message;
				OrientationHelper.showMessage( null, message2, "Invalid Tracking Kit connection"	);
				return false;
			} else {
				try {
					Thread.sleep(500);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * Check or update the state of the current licence
	 * 
	 * @return a truth value indicating license availability
	 */
	private boolean checkLicense() {
		// Once granted, a play license is never rechecked for this thread. A USB license is
		// accepted for any node type, but a play license only when every node is playback.
		if(licenseState == LicenseType.PLAY_LICENSE)
			return true;
		if (licenseClient.isValidUsb()) {
			licenseState = LicenseType.USB_LICENSE;
			return true;
		}
		if (playbackOnly && licenseClient.isValidLicense()) {
			licenseState = LicenseType.PLAY_LICENSE;
			return true;
		}
		if (playbackOnly) {
			OrientationHelper.showMessage( null, Messages.getPlaybackStartError(), "Unable to start");
		} else {
			OrientationHelper.showMessage( null, Messages.getStartError(), "Unable to start");
		}
		licenseState = LicenseType.NO_LICENSE;
		return false;

	}

	private void setAllNewFlag(final boolean flag) {
		for (Object node : nodes.values()) {
			((ContributionBase)node).setNewFlag(flag);
		}

	}

	/**
	 * Register the specified node under its id.
	 */
	public final void addNode(final ContributionBase node) {
		nodes.put(node.getId(), node);
	}
}
