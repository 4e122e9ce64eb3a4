package unnamed;

import java.io.IOException;

/**
 * Configures and runs a trajectory motion program
 */
public final class TrajectoryRunner extends BaseRunner {
  private final RigidTransform playedPose = new RigidTransform();
  private final RigidTransform tunedPose = new RigidTransform();
  private final RigidTransform tuneCorrection = new RigidTransform();
  private final RigidTransform scalingFrame = new RigidTransform();
  private final TuneMoveCheck waitCondition = new TuneMoveCheck(this);
  private final ErrorInfo errorInfo = new ErrorInfo();
  private TuneProgramNode tuneNode;
  private boolean outputsWereOn = false;
  private int lastOutputMask = -1;
  private boolean timing = false;
  private long startTime = 0;
  private long segmentEnd = 0;
  private double currentSample = -1.0;
  private double previousSample = -1.0;

  /**
   * Constructs a TrajectoryRunner
   *
   * @param binding The controller binding configuration
   * @param trackerManager The tracker configuration
   */
  public TrajectoryRunner(ProgramIoBinding binding, TrackerManager trackerManager) {
    super(binding, trackerManager);
    this.mode = RunMode.TUNE;
  }

  /**
   * Starts trajectory runner
   *
   * @param programNode The program node to configure and run
   * @return true if the program was not stopped, false otherwise
   */
  public boolean execute(TuneProgramNode programNode) {
    ResultCode result;

    tuneNode = programNode;
    bindTuneNode(tuneNode);
    currentMode = MotorCommand.IDLE;
    resetRunner();
    resetOutputs();
    resetSamples();

    // In teach mode the pose buffer takes the node's reference frame before any trajectory is
    // loaded, so later pose corrections are relative to it.
    if (tuneNode.mode == TuningMode.TEACH) {
      ReferenceFrame frame = tuneNode.getWorkspaceFrame();
      poseBuffer.setFrame(frame.getCoordinates());
    }

    trajectory = tuneNode.getTrajectory();

    // Player and tracking file are only set up for a non-empty trajectory; otherwise trackingFile
    // keeps whatever value it already had.
    if (!(trajectory == null || trajectory.points.isEmpty())) {

      // Load tune data
      tuneNode.loadTuneData();
      trackingFile = tuneNode.trackingFile;
      player = new TrajectoryPlayer(trajectory);
    }

    tuneNode.applyCommand(currentMode);

    // Init trajectory data if we have a valid trajectory and tracking file
    if (trajectory != null && trackingFile != null && !trajectory.points.isEmpty()) {
      controller.reset();
      controller.setEnabled(true);
      controller.readPose(robotTarget);
      double[] jointValues = new double[6];
      robotTarget.copyValues(jointValues);
      controller.setJointValues(jointValues);
      controller.apply();
      // Flags are cleared before correcting the start pose and restored from the valid box
      // afterwards, so correctPose sees the uncorrected state.
      setFlags(false, true);
      TrajectoryPoint pose = correctPose(player.getPose(), false);
      robotTarget.setTarget(pose.joints);
      setFlags(tuneNode.view.switchBox.isSelected(), true);
      startMotion();
      updateTiming();
      startMillis = System.currentTimeMillis();
      result = ResultCode.SUCCESS_CONTINUE;
    } else {
      // Failed to load trajectory
      result = ResultCode.ERROR_CONTINUE;
    }

    // Only ERROR_CONTINUE can come from the code above; the ERROR_STOP case returns false without
    // showing a dialog.
    switch (result) {

      case ERROR_STOP:
        return false;

      case ERROR_CONTINUE:
        // Failed to load trajectory
        errorInfo.code = ErrorLevel.RECOVERABLE_ERROR;
        // The invalid-trajectory dialog gets an empty message; the error code alone identifies the
        // problem.
        errorInfo.message = "";
        ResultDialogs.show(PoseError.INVALID_TRAJECTORY, errorInfo, null);
        return false;

      default:
        {
          // Continue execution
          break;
        }
    }

    // The controller is reset again after the start motion so the loop begins from a clean command
    // state.
    controller.reset();

    applyJoystickInput();

    // Prompt for invalid pose
    if (tuneNode.view.tuneButton.isSelectedState()) {

      // Notify user of invalid pose
      ErrorInfo errorInfo = new ErrorInfo(ErrorLevel.RECOVERABLE_ERROR, "");

      ResultDialogs.show(PoseError.INVALID_POSE_CONTINUE, errorInfo, waitCondition);
    }

    // Run the loop
    loop:
    while (controller.isRunning() && !Thread.currentThread().isInterrupted() && robot.isExecutable()) {
      controller.reset();

      // Set speed
      setSpeed(tuneNode.gainValue);

      // Update inputs
      applyJoystickInput();

      // Handle mode change
      previousMode = currentMode;

      // A dirty node always ends the loop this pass, whatever input is held.
      if (tuneNode.dirtyFlag) {
        currentMode = MotorCommand.CONTINUE_PROGRAM;
      } else {
        switch (currentMode) {
          case MOVE_FWD:
            if (tuneNode.view.moveForwardButton.isSelectedState()) {
              currentMode = MotorCommand.MOVE_FWD;
            } else {
              currentMode = MotorCommand.SLOWDOWN;
            }
            break;
          case MOVE_BWD:
            if (tuneNode.view.moveBackwardButton.isSelectedState()) {
              currentMode = MotorCommand.MOVE_BWD;
            } else {
              currentMode = MotorCommand.SLOWDOWN;
            }
            break;
          case SLOWDOWN:
            // SLOWDOWN stays in effect until |velocity| is within 0.001, then re-reads the inputs
            // like IDLE; TUNE is not reachable straight from it.
            boolean moving = (velocity > 0.001) || (velocity < -0.001);

            if (!moving) {
              if (tuneNode.view.moveForwardButton.isSelectedState()) {
                currentMode = MotorCommand.MOVE_FWD;
              } else if (tuneNode.view.moveBackwardButton.isSelectedState()) {
                currentMode = MotorCommand.MOVE_BWD;
              } else {
                currentMode = MotorCommand.IDLE;
              }
            }

            break;
          case TUNE:
            if (tuneNode.view.tuneButton.isSelectedState()) {
              currentMode = MotorCommand.TUNE;
            } else {
              currentMode = MotorCommand.IDLE;
            }
            break;
          case IDLE:
            if (tuneNode.view.tuneButton.isSelectedState()) {
              currentMode = MotorCommand.TUNE;
            } else if (tuneNode.view.moveForwardButton.isSelectedState()) {
              currentMode = MotorCommand.MOVE_FWD;
            } else if (tuneNode.view.moveBackwardButton.isSelectedState()) {
              currentMode = MotorCommand.MOVE_BWD;
            } else {
              currentMode = MotorCommand.IDLE;
            }
            break;

          // STOP_PROGRAM is sticky: nothing here leaves it, and the error check below is skipped.
          case STOP_PROGRAM:
            break;
          default:
            break;
        }

        // A stopped program skips the error check
        if (currentMode != MotorCommand.STOP_PROGRAM) {
          // Poll error info
          readError(errorInfo);

          if (errorInfo.code != ErrorLevel.NO_ERROR) {
            ResultDialogs.show(PoseError.INVALID_TRAJECTORY_STOP, errorInfo, waitCondition);

            // Abort program
            currentMode = MotorCommand.STOP_PROGRAM;
            // The servo controller's static flags are reset so the next motion starts as a first
            // move.
            ServoController.moving = false;
            ServoController.firstMove = true;
          } else {

            // Notify user of invalid pose
            if (currentMode == MotorCommand.TUNE) {
              StopState action =
                  ResultDialogs.show(PoseError.INVALID_POSE_CONTINUE, robot.getStatus(), waitCondition);

              // Check result
              if (action != StopState.SAFE) {
                previousMode = currentMode;
                currentMode = MotorCommand.IDLE;
              }
            }

            if (tuneNode.dirtyFlag) {
              currentMode = MotorCommand.CONTINUE_PROGRAM;
            }

            // Update the node if our mode changed
            if (currentMode != previousMode) {
              tuneNode.applyCommand(currentMode);

              // Leaving TUNE records the correction made while tuning, with a window chosen by
              // selectedIndex.
              if (previousMode == MotorCommand.TUNE) {

                switch (tuneNode.selectedIndex) {

                  // Index 0 starts an open-ended correction at the current time (end -1).
                  case 0:
                    playedPose.setTarget(player.getPose().joints);
                    RigidTransform.compute(playedPose, tunedPose, tuneCorrection);

                    final Interval blend =
                        new Interval(
                            player.elapsedTime, -1, tuneCorrection.getResult(), CorrectionType.POSE);
                    trackingFile.<TrajectoryBlender>get(CorrectionType.POSE).addInterval(blend);
                    tuneNode.refreshVectors();

                    break;

                  // Index 1 blends over 800 around now; at elapsedTime 5000 the interval is
                  // 4200..5000..5800.
                  case 1:

                    // The target is the already-corrected pose, so this blend adds to existing
                    // corrections instead of replacing them.
                    playedPose.setTarget(
                        trackingFile
                            .<TrajectoryBlender>get(CorrectionType.POSE)
                            .sample(player.getPose(), true, false)
                            .joints);
                    RigidTransform.compute(playedPose, tunedPose, tuneCorrection);

                    final Interval blend2 =
                        new Interval(
                            player.elapsedTime - 800,
                            player.elapsedTime,
                            player.elapsedTime + 800,
                            tuneCorrection.getResult(),
                            CorrectionType.POSE);
                    trackingFile.<TrajectoryBlender>get(CorrectionType.POSE).addInterval(blend2);
                    tuneNode.refreshVectors();
                    break;

                  // Index 2 is the same as index 1 with a narrower 200 window, e.g.
                  // 4800..5000..5200.
                  case 2:

                    playedPose.setTarget(
                        trackingFile
                            .<TrajectoryBlender>get(CorrectionType.POSE)
                            .sample(player.getPose(), true, false)
                            .joints);
                    RigidTransform.compute(playedPose, tunedPose, tuneCorrection);

                    final Interval blend3 =
                        new Interval(
                            player.elapsedTime - 200,
                            player.elapsedTime,
                            player.elapsedTime + 200,
                            tuneCorrection.getResult(),
                            CorrectionType.POSE);
                    trackingFile.<TrajectoryBlender>get(CorrectionType.POSE).addInterval(blend3);
                    tuneNode.refreshVectors();
                    break;

                  default:
                    break;
                }
              }
            }
          }
        }
      }

      switch (currentMode) {
        case TUNE:
          {
            updateSamples(trackerStart, trackerNow);

            // Apply scaled transformation
            int[] axisSwitches = tuneNode.axisSwitches;
            SetupPanel setupPanel = tuneNode.view.setupPanel;

            // The setup panel supplies the frame when it can; otherwise the controller's live pose
            // is used.
            if (!setupPanel.applySelected(scalingFrame)) {
              controller.readPose(scalingFrame);
            }

            ScaledPoseUpdater.update(axisSwitches, trackerReference, trackerNow, tuneStartPose, scalingFrame, tunedPose);

            // Apply relative transformation to pose buffer
            poseBuffer.flush();
            // The buffer is flushed on both sides so the relative transform uses current data and
            // its result is committed before being copied to the joints.
            poseBuffer.apply(tunedPose, tunedBasePose);
            poseBuffer.flush();
            robotTarget.setValues(tunedBasePose);

            setFlags(tuneNode.view.switchBox.isSelected(), true);

            break;
          }
        case IDLE:
          {
            // A rising checkbox edge starts an output segment, a falling edge ends it, and a
            // changed output mask while checked starts a new one.
            if (tuneNode.outputsOn && !outputsWereOn) {
              // Initialize segment when checkbox is first enabled
              trackingFile
                  .<OutputTimeline>get(CorrectionType.OUTPUT)
                  .addOutput(player.elapsedTime, tuneNode.getOutputMask());
              lastOutputMask = tuneNode.getOutputMask();
            } else if (!tuneNode.outputsOn && outputsWereOn) {
              trackingFile
                  .<OutputTimeline>get(CorrectionType.OUTPUT)
                  .endSegment(player.elapsedTime);
              tuneNode.refreshVectors();
            }
            // Changed output while playing
            else if (tuneNode.outputsOn && lastOutputMask != tuneNode.getOutputMask()) {
              trackingFile
                  .<OutputTimeline>get(CorrectionType.OUTPUT)
                  .addOutput(player.elapsedTime, tuneNode.getOutputMask());
              lastOutputMask = tuneNode.getOutputMask();
            }
            outputsWereOn = tuneNode.outputsOn;

            updateTargets();
            sendTarget();

            // Update speed
            previousSpeed = speed;

            // Update speed timing
            updateTiming();

            break;
          }
        case MOVE_FWD:
        case MOVE_BWD:
        case SLOWDOWN:
          if (advancePlayback(binding.robotState.targetSpeedFraction)) {
            setFlags(tuneNode.view.switchBox.isSelected(), true);
          }
          tuneNode.setPosition(player.elapsedTime, trajectory.getDuration());
          break;
        case CONTINUE_PROGRAM:
        case STOP_PROGRAM:
          // Labelled break: a plain break would leave only the switch and keep looping.
          break loop;
        default:
          break;
      }

      try {
        Thread.sleep(loopDelay);
      } catch (InterruptedException ignored) {
        Thread.currentThread().interrupt();
      }
    }

    // Speed is restored to normal before leaving so later programs do not inherit the tune gain.
    setSpeed(1);

    // Any open output segment is closed at the final play time.
    trackingFile.<OutputTimeline>get(CorrectionType.OUTPUT).endSegment(player.elapsedTime);

    // A speed segment still open at exit is closed with the latest sample so it is not lost.
    if (tuneNode.speedOverrideOn) {
      long timestamp = player.getPose().timestamp;
      currentSample = tuneNode.getSpeedOverrideMetersPerSecond();
      if (timing) {
        segmentEnd = timestamp;
        timing = false;
        addSpeedSegment(startTime, segmentEnd, currentSample);
      }
    }

    // Save tracking data if present
    if (!trackingFile.hasNoCorrections()) {
      try {
        // The file name swaps the JSON extension for CSV and appends the offset extension, e.g.
        // "a.json" becomes "a.csv.<offset>".
        trackingFile.save(
            MimicFiles.getProgramDir()
                + "/"
                + tuneNode
                    .getRecordFilePath()
                    .replace("." + MimicFiles.getJsonExtension(), "." + MimicFiles.getCsvExtension())
                + "."
                + MimicFiles.getOffsetExtension());
      } catch (IOException e) {
        // A failed save is only printed; the return value still reflects the mode.
        e.printStackTrace();
      }
    }

    // True for CONTINUE_PROGRAM and for a loop left by interrupt or controller stop.
    return currentMode != MotorCommand.STOP_PROGRAM;
  }

  private void addSpeedSegment(long start, long end, double value) {
    trackingFile.<TrajectoryCorrector>get(CorrectionType.SPEED).setSpeed(start, end, value);

    tuneNode.refreshVectors();
  }

  /**
   * Opens a speed segment when speedOverrideOn rises, closes it when it falls, and splits it when the
   * sample changes, giving the old value to the finished part.
   */
  private void updateTiming() {
    // Update segment start / end using input changes

    long timestamp = player.getPose().timestamp;
    currentSample = tuneNode.getSpeedOverrideMetersPerSecond();

    if (tuneNode.speedOverrideOn && !timing) {
      timing = true;
      startTime = timestamp;
    } else if (timing && !tuneNode.speedOverrideOn) {
      segmentEnd = timestamp;
      timing = false;
      addSpeedSegment(startTime, segmentEnd, currentSample);
    } else if (timing && (currentSample != previousSample)) {
      segmentEnd = timestamp;
      addSpeedSegment(startTime, segmentEnd, previousSample);
      startTime = segmentEnd;
    }

    // Reads the sample again instead of reusing currentSample, so a change between the two reads
    // shows up on the next call.
    previousSample = tuneNode.getSpeedOverrideMetersPerSecond();
  }

  private void applyJoystickInput() {
    long sensors = controller.getSensorState();

    MimicAction actions = moveEvaluator.evaluate(sensors, robot.getButtons());

    // Exactly one of the three flags can be set per call, as they test distinct resolved actions.
    tuneNode.setGainEnabled(actions == MimicAction.MOVE);
    tuneNode.setTrackerFlag(actions == MimicAction.FWD);
    tuneNode.setSyncFlag(actions == MimicAction.BWD);
  }

  /** The command of this cycle and of the one before. */
  private MotorCommand currentMode = MotorCommand.IDLE;
  private MotorCommand previousMode = MotorCommand.IDLE;
  final RobotLink controller = new RobotLink();
  private final RobotTarget robotTarget = new RobotTarget();
  private final PoseBuffer poseBuffer = new PoseBuffer();
  /** The tracker's pose when tuning started and now, the second scaled by the tune gain. */
  private final RigidTransform trackerStart = new RigidTransform();
  private final RigidTransform trackerNow = new RigidTransform();
  /** The tracker reference of the tuning, and the trajectory pose it started from. */
  private final RigidTransform trackerReference = new RigidTransform();
  private final RigidTransform tuneStartPose = new RigidTransform();
  /** The tuned pose in the robot base frame. */
  private final RigidTransform tunedBasePose = new RigidTransform();
  private long startMillis = 0;
  /** The playback speed, ramping towards 1 (forwards), -1 (backwards) or 0. */
  private double velocity = 0.0;
  private double previousSpeed = 1.0;
  private int outputValue = 0;
  /** Whether the poses played are corrected by the tuning so far. */
  private boolean corrected = false;

  /** Speed change of the playback per second. */
  private static final double ACCELERATION = 2.0;

  /** Takes the node's joystick and frames. */
  private void bindTuneNode(TuneProgramNode node) {
    attach(node);
  }

  private void resetRunner() {
    currentMode = previousMode = MotorCommand.IDLE;
    velocity = 0.0;
    speed = previousSpeed = 1.0;
    corrected = false;
    poseBuffer.setFrame(null);
    resetTimers();
  }

  private void resetOutputs() {
    outputValue = 0;
    outputsWereOn = false;
    lastOutputMask = -1;
  }

  private void resetSamples() {
    playedPose.reset();
    tunedPose.reset();
    tuneCorrection.reset();
    scalingFrame.reset();
    tunedBasePose.reset();
    trackerStart.reset();
    trackerNow.reset();
    trackerReference.reset();
    tuneStartPose.reset();
    timing = false;
    currentSample = previousSample = -1.0;
  }

  /** The tune gain: the robot moves this many times the tracker's way while tuning. */
  private void setSpeed(double gain) {
    speed = gain;
  }

  /** The pose with the tuning so far applied, when the played poses are corrected. */
  private TrajectoryPoint correctPose(TrajectoryPoint pose, boolean forward) {
    if (corrected && trackingFile != null) {
      trackingFile.<TrajectoryBlender>get(CorrectionType.POSE).sample(pose, forward, true);
    }
    return pose;
  }

  /** Whether the played poses are corrected; send hands the target to the robot. */
  private void setFlags(boolean corrected, boolean send) {
    this.corrected = corrected;
    if (send) {
      controller.send(robotTarget);
    }
  }

  /** Data ready: the robot moves to the target and waits until its servo loop started (-3). */
  private void startMotion() {
    controller.setEnabled(true);
    controller.apply();
    controller.reset();
    while (controller.isRunning() && !Thread.currentThread().isInterrupted() && binding.getMode() != -3) {
      try {
        Thread.sleep(loopDelay);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      controller.reset();
    }
    updateTime();
    lastTime = currentTime;
  }

  /**
   * The tracker's pose of this cycle into current, its way from the reference scaled by the tune
   * gain; on entering TUNE it is the reference, and the played pose the one tuning starts from.
   */
  private void updateSamples(RigidTransform reference, RigidTransform current) {
    captureFrame();
    computeMove(new RigidTransform(), current);
    if (previousMode != MotorCommand.TUNE) {
      reference.set(current);
      trackerReference.set(current);
      tuneStartPose.setJoints(correctPose(player.getPose(), true).joints);
    }
    double[] from = reference.translation.values;
    double[] to = current.translation.values;
    current.setTranslation(
        from[0] + speed * (to[0] - from[0]),
        from[1] + speed * (to[1] - from[1]),
        from[2] + speed * (to[2] - from[2]));
  }

  /** The robot's target: the played pose, corrected as the flags say. */
  private void updateTargets() {
    TrajectoryPoint pose = correctPose(player.getPose(), velocity >= 0.0);
    tunedPose.setJoints(pose.joints);
    robotTarget.setTarget(pose.joints);
  }

  /** Hands the target to the robot. */
  private void sendTarget() {
    controller.send(robotTarget);
  }

  /**
   * Plays on at the playback speed times the speed slider; true when the played pose moved (then
   * it is the target).
   */
  private boolean advancePlayback(double speedSlider) {
    double wanted = 0.0;
    if (currentMode == MotorCommand.MOVE_FWD) {
      wanted = 1.0;
    } else if (currentMode == MotorCommand.MOVE_BWD) {
      wanted = -1.0;
    }
    double change = ACCELERATION * loopDelay / 1000.0;
    if (velocity < wanted) {
      velocity = Math.min(wanted, velocity + change);
    } else if (velocity > wanted) {
      velocity = Math.max(wanted, velocity - change);
    }
    updateTime();
    if (previousMode != MotorCommand.MOVE_FWD
        && previousMode != MotorCommand.MOVE_BWD
        && previousMode != MotorCommand.SLOWDOWN) {
      lastTime = currentTime;
    }
    double seconds = velocity * speedSlider * (currentTime - lastTime) / 1000.0;
    lastTime = currentTime;
    if (seconds == 0.0) {
      return false;
    }
    player.advance(seconds);
    updateTargets();
    return true;
  }

  /** The robot side of the run (RTDE): its state, pose, inputs and the target it is handed. */
  final class RobotLink {
    private final RigidTransform pose = new RigidTransform();

    /** Reads the robot's state anew. */
    void reset() {
      binding.readState();
    }

    /** Data ready (input int register 24): the robot follows the target. */
    void setEnabled(boolean enabled) {
      binding.setBusy(enabled);
    }

    void readPose(RobotTarget state) {
      binding.updateTransform(pose);
      state.setValues(pose);
    }

    void readPose(RigidTransform pose) {
      binding.updateTransform(pose);
    }

    void setJointValues(double[] values) {
      binding.setJoints(values);
    }

    void apply() {
      binding.sendInputs();
    }

    boolean isRunning() {
      return binding.isPlaying();
    }

    /** The robot's digital inputs, as the joystick reads them. */
    long getSensorState() {
      return binding.getDigitalInputs();
    }

    void send(RobotTarget state) {
      binding.setJoints(state.values);
      binding.sendInputs();
    }
  }

  /** The robot target (input float registers 24-29), x y z rx ry rz in the robot base frame. */
  private final class RobotTarget {
    final double[] values = new double[6];

    void copyValues(double[] target) {
      System.arraycopy(values, 0, target, 0, 6);
    }

    /** A pose of the trajectory, given in its frame. */
    void setTarget(double[] trajectoryPose) {
      RigidTransform pose = RigidTransform.fromPose(trajectoryPose);
      poseBuffer.apply(pose, pose);
      pose.writeTo(values);
    }

    void setValues(RigidTransform pose) {
      pose.writeTo(values);
    }
  }

  /** The frame the trajectory's poses are given in: the workspace frame (TEACH) or the base. */
  private static final class PoseBuffer {
    private final RigidTransform frame = new RigidTransform();
    private double[] pending = null;

    /** The frame's coordinates (m, rad); null for the robot base. Taken at the next flush. */
    void setFrame(double[] coordinates) {
      pending = coordinates;
      if (coordinates == null) {
        frame.reset();
      }
    }

    void flush() {
      if (pending != null) {
        frame.setFromPose(pending);
        pending = null;
      }
    }

    /** out = the pose in, given in the frame, in the robot base frame. */
    void apply(RigidTransform in, RigidTransform out) {
      flush();
      RigidTransform.multiply(frame, in, out);
    }
  }
}
