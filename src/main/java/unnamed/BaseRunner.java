package unnamed;

import java.io.IOException;

/**
 * Base of the runners that follow the tracker: TeachRunner (TEACH), TrajectoryRunner (TUNE) and
 * TrackingController (TRACK). Holds the robot link, the tracker link, the joystick of the node being
 * run, the recording and the times of one run.
 */
public abstract class BaseRunner {
	protected final ProgramIoBinding binding;
	protected final TrackerManager trackerManager;
	protected RunMode mode = RunMode.NONE;

	/** The command of this cycle and of the one before. */
	protected MotorCommand state = MotorCommand.IDLE;
	protected MotorCommand prevState = MotorCommand.IDLE;

	/** Milliseconds between two cycles: 10 on major version 3, 5 otherwise. */
	protected final long loopDelay;

	/** Clock readings (ms): currentTime is this cycle's, lastTime the last one counted. */
	protected long currentTime, lastTime, startTime;
	/** Time recorded so far (ms), counted only over the cycles that record. */
	protected long elapsedTime;
	protected double speed = 1.0;

	protected Trajectory trajectory = new Trajectory();
	protected TrajectoryPlayer player = new TrajectoryPlayer();
	protected TrackingFile trackingFile;
	protected PoseOffsetTracker offsetTracker, poseTracker;

	/** The tracker side, the joystick and the recorder of the run. */
	protected final Robot robot = new Robot();
	protected final Joystick moveEvaluator = new Joystick();
	protected final Recorder recorder = new Recorder();

	/** The tracker pose of this cycle and the frames it is taken through (see computeMove). */
	private final RigidTransform trackerPose = new RigidTransform();
	private final RigidTransform transmitter = new RigidTransform();
	private final RigidTransform workspace = new RigidTransform();

	public BaseRunner(ProgramIoBinding binding, TrackerManager trackerManager) {
		this.binding = binding;
		this.trackerManager = trackerManager;
		// Only major version 3 gets 10 ms; every other version, an unknown one included, gets 5
		// ms.
		this.loopDelay = PluginUtils.getSoftwareMajorVersion() == 3 ? 10 : 5;
	}

	/**
	 * Takes the node's joystick and frames: the tracker's base (transmitter) frame and the workspace
	 * frame the recorded poses are given in (none: the robot base).
	 */
	protected final void attach(ContributionBase node) {
		// If the node's IO group is null, Joystick reports NONE and passes the outputs through
		// unchanged.
		moveEvaluator.joystick = node.getIoGroup();
		transmitter.setFromPose(node.getTransmitterFrame().coordinates);
		final ReferenceFrame frame = node.getWorkspaceFrame();
		// Reset first, so a node without a workspace frame does not keep the previous node's
		// frame.
		workspace.reset();
		if (frame != null) {
			workspace.setFromPose(frame.coordinates);
		}
	}

	/** The robot's report of a too large movement (Mimic.movementToLarge) into the given result. */
	protected final void readError(ErrorInfo result) {
		// ServoController's flags are static and shared by all runners. Nothing is reported before
		// the first move.
		if (ServoController.moving && !ServoController.firstMove) {
			result.code = ErrorLevel.RECOVERABLE_ERROR;
			result.message = "Too large movement detected.\n";
		} else {
			result.code = ErrorLevel.NO_ERROR;
			result.message = "";
		}
	}

	/** The tracker type decides how the run starts; the command starts at IDLE. */
	protected final void initState() {
		robot.mode = trackerManager.type;
		// Both set to IDLE, so the first cycle sees no change of command.
		state = prevState = MotorCommand.IDLE;
	}

	protected final void resetTimers() {
		updateTime();
		// All three clocks come from one reading, so the counted and total times start together.
		lastTime = startTime = currentTime;
		elapsedTime = 0;
	}

	protected final void clearBuffers() {
		trajectory = new Trajectory();
		// Both trackers become null; code using them must allow for that until they are set again.
		poseTracker = offsetTracker = null;
	}

	protected final void updateTime() {
		currentTime = System.currentTimeMillis();
	}

	/** Once a cycle, after the command is decided. */
	protected final void updateState() {
		updateTime();
	}

	/** A new recording: no points yet, its time counted from now. */
	protected final void startRecording() {
		trajectory.clear();
		elapsedTime = 0;
		updateTime();
		// lastTime restarts here, so time before the recording is not counted.
		lastTime = currentTime;
	}

	/** Reads the tracker's pose of this cycle. */
	protected final void captureFrame() {
		trackerPose.setFromPose(trackerManager.getPose());
	}

	/**
	 * The robot pose the tracker's pose of this cycle stands for, in the workspace frame: the
	 * transmitter frame, the tracker's pose in it, then the tool offset (the teach frame).
	 */
	protected final void computeMove(RigidTransform toolOffset, RigidTransform target) {
		// Order matters: transmitter, then tracker pose, then tool offset, then expressed in the
		// workspace frame. target is written first and is then the input of the next two steps.
		RigidTransform.multiply(transmitter, trackerPose, target);
		RigidTransform.multiply(target, toolOffset, target);
		RigidTransform.relative(workspace, target, target);
	}

	/**
	 * Saves the recording as teach_&lt;name&gt;.json (TEACH) or tele_&lt;name&gt;.json in the programs
	 * directory, with the permitted outputs and the servo settings the script handed over. Nothing
	 * recorded: nothing is saved.
	 */
	protected final void storeRecording(String name, int permittedOutputs) {
		// An empty recording writes no file, so an earlier file of the same name stays.
		if (trajectory.points.isEmpty()) {
			return;
		}
		trajectory.setMode(permittedOutputs);
		trajectory.header.servoGain = ServoController.servoGain;
		trajectory.header.servoT = ServoController.servoT;
		trajectory.header.servoLookaheadTime = ServoController.lookaheadTime;
		// Any mode other than TEACH, NONE included, uses the tele prefix.
		final String prefix = mode == RunMode.TEACH ? MimicFiles.getTeachPrefix() : MimicFiles.getTelePrefix();
		try {
			trajectory.saveToFile(MimicFiles.getProgramDir() + "/" + prefix + name + "." + MimicFiles.getJsonExtension());
		} catch (IOException e) {
			// The failure is only printed; the recording stays in memory and the caller is not
			// told.
			e.printStackTrace();
		}
	}

	/** The tracker as the runs see it. */
	protected final class Robot {
		TrackerType mode = TrackerType.NONE;
		final Controller controller = new Controller();
		private boolean valid = false;
		private long stableTime = 0;

		boolean isExecutable() {
			return trackerManager.isConnected();
		}

		/** The tracker's button states, for the joystick's server inputs. */
		byte[] getButtons() {
			return trackerManager.getButtons();
		}

		ErrorInfo getStatus() {
			return trackerManager.getStatus();
		}

		/** Whether the tracker's pose can be tracked now; notes when it last became so. */
		boolean isValid() {
			// Only NO_ERROR counts as trackable.
			final boolean nowValid = getStatus().code == ErrorLevel.NO_ERROR;
			// stableTime is set only on the change from untrackable to trackable, so it marks the
			// start of the current trackable stretch.
			if (nowValid && !valid) {
				stableTime = System.currentTimeMillis();
			}
			valid = nowValid;
			return valid;
		}

		/** When the tracker's pose last became trackable. */
		long getStableTime() {
			// Checks validity first, so a change since the last check is noticed.
			isValid();
			return stableTime;
		}

		/** Waits, while the tracker is connected, until its pose can be tracked. */
		void waitUntilValid() {
			// Returns at once if the tracker disconnects or the thread is interrupted. The
			// interrupt flag is set again so this loop and the callers see it.
			while (isExecutable() && !isValid() && !Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(loopDelay);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}

		/** The tracker's pose into p, and whether it could be tracked. */
		ErrorInfo readPose(RigidTransform p) {
			p.setFromPose(trackerManager.getPose());
			// The pose is written into p even when the status is an error; callers must check the
			// returned code.
			return getStatus();
		}
	}

	/** The robot side: moves the robot by handing it a target pose (input float registers 24-29). */
	protected final class Controller {
		/**
		 * Six values, reused for every move.
		 */
		private final double[] target = new double[6];

		void moveTo(RigidTransform pose) {
			// The pose goes into the buffer, then it is set and then sent, in that order.
			pose.writeTo(target);
			binding.setJoints(target);
			binding.sendInputs();
		}
	}

	/** The node's joystick: what its buttons ask for and the outputs they set. */
	protected static final class Joystick {
		IoGroup joystick;

		/** The function the pressed buttons ask for: robot digital inputs, tracker buttons. */
		MimicAction evaluate(long inputs, byte[] buttons) {
			return joystick == null ? MimicAction.NONE : joystick.getAction(inputs, buttons);
		}

		/** The robot outputs with those the buttons are mapped to set or cleared. */
		long outputs(long outputs, long inputs, byte[] buttons) {
			return joystick == null ? outputs : joystick.applyOutputs(outputs, inputs, buttons);
		}
	}

	/** Adds the poses of a recording. */
	protected final class Recorder {
		void record(long stamp, RigidTransform pose, long outputs) {
			trajectory.addPoint(stamp, pose, outputs);
		}
	}
}
