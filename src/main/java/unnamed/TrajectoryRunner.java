package unnamed;

import java.io.IOException;

/**
 * Configures and runs a trajectory motion program
 */
public final class TrajectoryRunner extends BaseRunner {
  private final Transform2 transformA = new Transform2();
  private final Transform2 transformB = new Transform2();
  private final Transform2 transformC = new Transform2();
  private final Transform2 transformD = new Transform2();
  private final WaitCondition waitCondition = new WaitCondition(this);
  private final ErrorInfo errorInfo = new ErrorInfo();
  private TuneProgramNode tuneNode;
  private boolean prevCheckbox = false;
  private int lastOutputIndex = -1;
  private boolean timing = false;
  private long startTime = 0;
  private long segmentEnd = 0;
  private double currentSample = -1.0;
  private double previousSample = -1.0;

  /**
   * Constructs a TrajectoryRunner
   *
   * @param controllerBinding The controller binding configuration
   * @param trackerFactory The tracker configuration
   */
  public TrajectoryRunner(ProgramIoBinding controllerBinding, TrackerManager trackerFactory) {
    super(controllerBinding, trackerFactory);
    this.mode = Mode2.TUNE;
  }

  /**
   * Starts trajectory runner
   *
   * @param programNode The program node to configure and run
   * @return true if the program was not stopped, false otherwise
   */
  public boolean start(TuneProgramNode programNode) {
    ResultCode result;

    tuneNode = programNode;
    bindTuneNode(tuneNode);
    currentMode = MotorCommand.IDLE;
    resetRunner();
    resetOutputs();
    resetSamples();

    // In teach mode the pose buffer takes the node's reference frame before any trajectory is
    // loaded, so later pose corrections are relative to it.
    if (tuneNode.tuningMode == TuningMode.TEACH) {
      var frame = tuneNode.getReferenceFrame();
      poseBuffer.setFrame(frame.getFrameData());
    }

    trajectory = tuneNode.getTrajectory();

    // Player and tracking file are only set up for a non-empty trajectory; otherwise trackingFile
    // keeps whatever value it already had.
    if (!(trajectory == null || trajectory.points.isEmpty())) {

      // Load tune data
      tuneNode.loadTuneData();
      trackingFile = tuneNode.trackingFile;
      player = new TrajectoryPlayer(trajectory);
      // The output selection starts at the trajectory's configured start index.
      tuneNode.settings.outputConfig.selectedJoint = trajectory.settings.startIndex;
    }

    tuneNode.setMode(currentMode);

    // Init trajectory data if we have a valid trajectory and tracking file
    if (trajectory != null && trackingFile != null && !trajectory.points.isEmpty()) {
      controller.reset();
      controller.setEnabled(true);
      controller.readPose(jointState);
      double[] jointValues = new double[6];
      jointState.copyValues(jointValues);
      controller.setJointValues(jointValues);
      controller.apply();
      // Flags are cleared before correcting the start pose and restored from the valid box
      // afterwards, so correctPose sees the uncorrected state.
      setFlags(false, true);
      var pose = correctPose(player.getCurrentPose(), false);
      jointState.setTarget(pose.joints);
      setFlags(tuneNode.settings.validBox.isSelected(), true);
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
        errorInfo.level = ErrorLevel.RECOVERABLE_ERROR;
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
    if (tuneNode.settings.tuneInput.isActive()) {

      // Notify user of invalid pose
      var errorInfo = new ErrorInfo(ErrorLevel.RECOVERABLE_ERROR, "");

      ResultDialogs.show(PoseError.INVALID_POSE_CONTINUE, errorInfo, waitCondition);
    }

    // Run the loop
    loop:
    while (controller.isRunning() && !Thread.interrupted() && state.isActive()) {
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
            if (tuneNode.settings.moveFwdInput.isActive()) {
              currentMode = MotorCommand.MOVE_FWD;
            } else {
              currentMode = MotorCommand.SLOWDOWN;
            }
            break;
          case MOVE_BWD:
            if (tuneNode.settings.moveBwdInput.isActive()) {
              currentMode = MotorCommand.MOVE_BWD;
            } else {
              currentMode = MotorCommand.SLOWDOWN;
            }
            break;
          case SLOWDOWN:
            // SLOWDOWN stays in effect until |velocity| is within 0.001, then re-reads the inputs
            // like IDLE; TUNE is not reachable straight from it.
            var moving = (velocity > 0.001) || (velocity < -0.001);

            if (!moving) {
              if (tuneNode.settings.moveFwdInput.isActive()) {
                currentMode = MotorCommand.MOVE_FWD;
              } else if (tuneNode.settings.moveBwdInput.isActive()) {
                currentMode = MotorCommand.MOVE_BWD;
              } else {
                currentMode = MotorCommand.IDLE;
              }
            }

            break;
          case TUNE:
            if (tuneNode.settings.tuneInput.isActive()) {
              currentMode = MotorCommand.TUNE;
            } else {
              currentMode = MotorCommand.IDLE;
            }
            break;
          case IDLE:
            if (tuneNode.settings.tuneInput.isActive()) {
              currentMode = MotorCommand.TUNE;
            } else if (tuneNode.settings.moveFwdInput.isActive()) {
              currentMode = MotorCommand.MOVE_FWD;
            } else if (tuneNode.settings.moveBwdInput.isActive()) {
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

          if (errorInfo.level != ErrorLevel.NO_ERROR) {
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
              var action =
                  ResultDialogs.show(PoseError.INVALID_POSE_CONTINUE, state.getErrorInfo(), waitCondition);

              // Check result
              if (action != ErrorAction.SAFE) {
                previousMode = currentMode;
                currentMode = MotorCommand.IDLE;
              }
            }

            if (tuneNode.dirtyFlag) {
              currentMode = MotorCommand.CONTINUE_PROGRAM;
            }

            // Update the node if our mode changed
            if (currentMode != previousMode) {
              tuneNode.setMode(currentMode);

              // Leaving TUNE records the correction made while tuning, with a window chosen by
              // selectedIndex.
              if (previousMode == MotorCommand.TUNE) {

                switch (tuneNode.selectedIndex) {

                  // Index 0 starts an open-ended correction at the current time (end -1).
                  case 0:
                    transformA.setTarget(player.getCurrentPose().joints);
                    Transform2.compute(transformA, transformB, transformC);

                    final var blend =
                        new Interval(
                            player.elapsedTime, -1, transformC.getResult(), CorrectionType.POSE);
                    trackingFile.<PoseTimeline>get(CorrectionType.POSE).addInterval(blend);
                    tuneNode.refreshVectors();

                    break;

                  // Index 1 blends over 800 around now; at elapsedTime 5000 the interval is
                  // 4200..5000..5800.
                  case 1:

                    // The target is the already-corrected pose, so this blend adds to existing
                    // corrections instead of replacing them.
                    transformA.setTarget(
                        trackingFile
                            .<PoseTimeline>get(CorrectionType.POSE)
                            .sample(player.getCurrentPose(), true, false)
                            .joints);
                    Transform2.compute(transformA, transformB, transformC);

                    final var blend2 =
                        new Interval(
                            player.elapsedTime - 800,
                            player.elapsedTime,
                            player.elapsedTime + 800,
                            transformC.getResult(),
                            CorrectionType.POSE);
                    trackingFile.<PoseTimeline>get(CorrectionType.POSE).addInterval(blend2);
                    tuneNode.refreshVectors();
                    break;

                  // Index 2 is the same as index 1 with a narrower 200 window, e.g.
                  // 4800..5000..5200.
                  case 2:

                    transformA.setTarget(
                        trackingFile
                            .<PoseTimeline>get(CorrectionType.POSE)
                            .sample(player.getCurrentPose(), true, false)
                            .joints);
                    Transform2.compute(transformA, transformB, transformC);

                    final var blend3 =
                        new Interval(
                            player.elapsedTime - 200,
                            player.elapsedTime,
                            player.elapsedTime + 200,
                            transformC.getResult(),
                            CorrectionType.POSE);
                    trackingFile.<PoseTimeline>get(CorrectionType.POSE).addInterval(blend3);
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
            updateSamples(sampleA, sampleB);

            // Apply scaled transformation
            var activeClamps = tuneNode.outputSelection;
            var filter = tuneNode.settings.filter;

            // The filter supplies the pose when it can; otherwise the controller's live pose is
            // used.
            if (!filter.read(transformD)) {
              controller.readPose(transformD);
            }

            ScaledPoseUpdater.update(activeClamps, minValues, sampleB, maxValues, transformD, transformB);

            // Apply relative transformation to pose buffer
            poseBuffer.flush();
            // The buffer is flushed on both sides so the relative transform uses current data and
            // its result is committed before being copied to the joints.
            Transform2.apply(poseBuffer, transformB, transformB);
            poseBuffer.flush();
            jointState.setValues(transformB);

            setFlags(tuneNode.settings.validBox.isSelected(), true);

            break;
          }
        case IDLE:
          {
            // A rising checkbox edge starts an output segment, a falling edge ends it, and a
            // changed retry count while checked starts a new one.
            if (tuneNode.checkboxEnabled && !prevCheckbox) {
              // Initialize segment when checkbox is first enabled
              trackingFile
                  .<OutputTimeline>get(CorrectionType.OUTPUT)
                  .addOutput(player.elapsedTime, tuneNode.getRetryCount());
              lastOutputIndex = tuneNode.getRetryCount();
            } else if (!tuneNode.checkboxEnabled && prevCheckbox) {
              trackingFile
                  .<OutputTimeline>get(CorrectionType.OUTPUT)
                  .endSegment(player.elapsedTime);
              tuneNode.refreshVectors();
            }
            // Changed output while playing
            else if (tuneNode.checkboxEnabled && lastOutputIndex != tuneNode.getRetryCount()) {
              trackingFile
                  .<OutputTimeline>get(CorrectionType.OUTPUT)
                  .addOutput(player.elapsedTime, tuneNode.getRetryCount());
              lastOutputIndex = tuneNode.getRetryCount();
            }
            prevCheckbox = tuneNode.checkboxEnabled;

            updateTargets();
            updateSensors();

            // Update speed
            previousSpeed = speed;

            // Update speed timing
            updateTiming();

            break;
          }
        case MOVE_FWD:
        case MOVE_BWD:
        case SLOWDOWN:
          if (isMoving(tuneNode.settings.motionConfig.value)) {
            setFlags(tuneNode.settings.validBox.isSelected(), true);
          }
          tuneNode.settings.setOutputValue(outputValue);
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
      }
    }

    // Speed is restored to normal before leaving so later programs do not inherit the tune gain.
    setSpeed(1);

    // Any open output segment is closed at the final play time.
    trackingFile.<OutputTimeline>get(CorrectionType.OUTPUT).endSegment(player.elapsedTime);

    // A speed segment still open at exit is closed with the latest sample so it is not lost.
    if (tuneNode.pendingReset) {
      var timestamp = player.getCurrentPose().timestamp;
      currentSample = tuneNode.readSample();
      if (timing) {
        segmentEnd = timestamp;
        timing = false;
        addSpeedSegment(startTime, segmentEnd, currentSample);
      }
    }

    // Save tracking data if present
    if (!trackingFile.isEmpty2()) {
      try {
        // The file name swaps the JSON extension for CSV and appends the offset extension, e.g.
        // "a.json" becomes "a.csv.<offset>".
        trackingFile.save(
            MimicFiles.getProgramDir()
                + "/"
                + tuneNode
                    .getFileName()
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
   * Opens a speed segment when pendingReset rises, closes it when it falls, and splits it when the
   * sample changes, giving the old value to the finished part.
   */
  private void updateTiming() {
    // Update segment start / end using input changes

    var timestamp = player.getCurrentPose().timestamp;
    currentSample = tuneNode.readSample();

    if (tuneNode.pendingReset && !timing) {
      timing = true;
      startTime = timestamp;
    } else if (timing && !tuneNode.pendingReset) {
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
    previousSample = tuneNode.readSample();
  }

  private void applyJoystickInput() {
    var sensors = controller.getSensorState();

    var actions = motionResolver.resolve(sensors, state.getTime());

    // Exactly one of the three flags can be set per call, as they test distinct resolved actions.
    tuneNode.setGainEnabled(actions == MimicAction.MOVE);
    tuneNode.setTrackerFlag(actions == MimicAction.FWD);
    tuneNode.setSyncFlag(actions == MimicAction.BWD);
  }
}
