package unnamed;

import javax.swing.JOptionPane;

public final class TeachRunner extends BaseRunner {

	private final RigidTransform scratchPose = new RigidTransform();
	private final RigidTransform targetPose  = new RigidTransform();
	
  private TeachProgramNode teachNode;
  private ReferenceFrame frame;
  private long stableSince = 0;
  
  private RigidTransform teachFrame;
  /** Whether the joystick asks to record, as read this cycle. */
  private boolean recordRequested = false;
  /** How far the conveyor has carried the work since the recording started. */
  private final Vector3 conveyorTravel = new Vector3();

  public TeachRunner(ProgramIoBinding binding, TrackerManager trackerManager) {
	  
	  super(binding, trackerManager);
      mode = RunMode.TEACH;
  }

  /**
   * Runs one teach session until playback stops, the thread is interrupted or the robot stops
   * being executable; returns false only when setup fails or the session ends in STOP_PROGRAM.
   */
  public final boolean run(TeachProgramNode node) {
    teachNode = node;
    attach(teachNode);
    ResultCode res;
    teachNode.setPosition(0, 0);
    state = MotorCommand.IDLE;
    initState();
    resetTimers();
    clearBuffers();
    // Without a teach frame there is nothing to teach against, so the session ends before any
    // input is sent.
    if (!loadTeachFrame()) {
      res = ResultCode.ERROR_STOP;
    } else {
      binding.setBusy(true);
      // The conveyor thread runs only when the node has a conveyor.
      binding.setTracking(teachNode.getConveyor() != null);
      binding.sendInputs();
      startTime = System.currentTimeMillis();
      res = ResultCode.SUCCESS_CONTINUE;
    }
    
    if (res == ResultCode.ERROR_STOP) {
      return false;
    }
    mainLoop:
    while (binding.isPlaying() && !Thread.currentThread().isInterrupted() && robot.isExecutable()) {
      // The robot's state is read once before the state is decided and the inputs are sent after
      // updateState, so one loop sees a consistent pose.
      binding.readState();
      MimicAction move;
      if ((move = recordAction()) == MimicAction.RECORD) {
        recordRequested = true;
      } else {
        recordRequested = false;
      }
      prevState = state;
      stateUpdate: {
        // RECORD keeps recording while requested; otherwise a dirty node or auto-continue moves on
        // to CONTINUE_PROGRAM, and IDLE leaves only on a record request.
        switch (state) {
          case RECORD:
            if (recordRequested) {
              state = MotorCommand.RECORD;
            } else if (teachNode.dirtyFlag || DeviceRegistry.isAutoContinue()) {
              state = MotorCommand.CONTINUE_PROGRAM;
            } else {
              state = MotorCommand.IDLE;
            }
            break;
          case IDLE:
            if (recordRequested) {
              state = MotorCommand.RECORD;
            } else {
              state = MotorCommand.IDLE;
            }
            break;
          case CONTINUE_PROGRAM:
          case STOP_PROGRAM:
            // a finished program skips the checks below
            break stateUpdate;
        }
        // A changed program, or a calibration dialog not answered SAFE while in RECORD or IDLE,
        // forces a pose reload; a failed reload stops the program.
        if (teachNode.view.isPressedState()
            || (state == MotorCommand.RECORD || state == MotorCommand.IDLE)
                && ResultDialogs.show(PoseError.INVALID_POSE_CALIBRATION, robot.getStatus(),
                    new RecordStateChecker(this)) != StopState.SAFE) {
          if (loadTeachFrame()) {
            state = MotorCommand.IDLE;
            teachNode.setAutoMode(true);
          } else {
            state = MotorCommand.STOP_PROGRAM;
          }
        }
        // A dirty node overrides every state chosen above.
        if (teachNode.dirtyFlag) {
          state = MotorCommand.CONTINUE_PROGRAM;
        }
        // The node and a fresh offset tracker are updated only on a transition, so a long
        // recording keeps one tracker and base offset.
        if (state != prevState) {
          teachNode.applyCommand(state);
          if (state == MotorCommand.RECORD) {
            poseTracker = conveyorTracker();
          }
        }
      }
      updateState();
      binding.sendInputs();
      switch (state) {
        case IDLE:
          computeMove(teachFrame, targetPose);
          scratchPose.copyFrom(targetPose);
          scratchPose.writeTo(ServoController.pose);
          break;
        case RECORD:
          // On entering RECORD the loop waits for a valid robot before the recorder starts.
          if (prevState != MotorCommand.RECORD) {
            robot.waitUntilValid();
            startRecording();
          }
          if (!robot.isValid()) {
            // While the robot is invalid the time base is pushed forward and no sample is
            // recorded.
            lastTime = System.currentTimeMillis();
            break;
          }
          captureFrame();
          computeMove(teachFrame, targetPose);
          scratchPose.copyFrom(targetPose);
          scratchPose.writeTo(ServoController.pose);
          // Elapsed time grows by the loop's own step, so time spent invalid is not counted.
          elapsedTime += currentTime - lastTime;
          followConveyor(scratchPose);
          long outputs = moveEvaluator.outputs(binding.robotState.actualDigitalOutputBits,
              binding.getDigitalInputs(), robot.getButtons());
          recorder.record(elapsedTime, scratchPose, outputs);
          teachNode.setPosition(elapsedTime, elapsedTime);
          lastTime = currentTime;
          break;
        default:
          // CONTINUE_PROGRAM and STOP_PROGRAM leave the loop; the recording is still stored below.
          break mainLoop;
      }
      try {
        Thread.sleep(loopDelay);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    
    storeRecording(teachNode.getRecordName(), teachNode.getOutputsPreference());
    
    return state != MotorCommand.STOP_PROGRAM;
  }

  /**
   * Fails when the robot mode is not ready to teach; on success teachFrame comes from frame.
   */
  private boolean loadTeachFrame() {
    if (!isReadyToTeach()) {
      return false;
    }
    teachFrame = RigidTransform.fromPose(frame.coordinates);
    teachFrame.normalize();
    return true;
  }

  /**
   * Clears the node's times and state first, whatever the mode; NONE and the modes without a teach
   * frame (force-torque) always refuse.
   */
  private boolean isReadyToTeach() {
    teachNode.setPosition(0, 0);
    teachNode.applyCommand(MotorCommand.IDLE);
    switch (robot.mode) {
      case OPEN_VR:
        return waitForStablePose();
      case NONE:
        return false;
      case POSE_TRACKER:
        return resetTeachFrame();
      default:
        return false;
    }
  }

  private boolean waitForStablePose() {
    // Recalibrates only when the program changed or the robot reports a new stable time; otherwise
    // the previous frame is kept.
    if (teachNode.view.isPressedState() || stableSince != robot.getStableTime()) {
      StopState s = showTeachDialog();
      if (s == StopState.STOP) {
        return false;
      }
      final RigidTransform pose1 = new RigidTransform();
      final RigidTransform pose2 = new RigidTransform();
      final RigidTransform pose3 = new RigidTransform();
      robot.controller.moveTo(new RigidTransform());
      try {
        Thread.sleep(250L);
      } catch (InterruptedException e) {
      }
      // Repeats until three pose reads all pass the calibration check, or the user picks Stop,
      // which moves the robot back to the tracked pose.
      do {
        if (readPose(pose1) && readPose(pose2) && readPose(pose3)) {
          s = StopState.SAFE;
        }
        if (s != StopState.SAFE && showTeachDialog() == StopState.STOP) {
          final RigidTransform pose = RigidTransform.fromPose(trackerManager.getPose());
          robot.controller.moveTo(pose);
          return false;
        }
      } while (s != StopState.SAFE);
      // All three reads must agree in both position and value; any difference rejects the frame.
      if (!pose1.data.equals(pose2.data)
          || !pose1.data.equals(pose3.data)) {
        ResultDialogs.show(PoseError.INVALID_TEACH_FRAME,
            new ErrorInfo(ErrorLevel.FATAL_ERROR, "Rotation error"), new RecordStateChecker(this));
        return false;
      } else if (!pose1.value.isEqualTo(pose2.value) || !pose1.value.isEqualTo(pose3.value)) {
        ResultDialogs.show(PoseError.INVALID_TEACH_FRAME,
            new ErrorInfo(ErrorLevel.FATAL_ERROR, "Position error"), new RecordStateChecker(this));
        return false;
      } else {
        final RigidTransform pose = RigidTransform.fromPose(trackerManager.getPose());
        robot.controller.moveTo(pose);
        final RigidTransform absolute = new RigidTransform();
        final RigidTransform relative = new RigidTransform();
        // The frame is the first read pose combined with this fixed relative offset.
        relative.value.set(-0.04, -0.04, -0.007);
        RigidTransform.combine(pose1, relative, absolute);
        frame = new ReferenceFrame();
        absolute.writeTo(frame.coordinates);
        // Remembering the stable time lets later calls skip recalibration.
        stableSince = robot.getStableTime();
        return true;
      }
    } else {
      return true;
    }
  }

  private boolean readPose(RigidTransform p) {
	  
    robot.waitUntilValid();
    // Polls every 10 ms until the robot reports valid.
    while (!robot.isValid()) {
      try {
        Thread.sleep(10L);
      } catch (InterruptedException e) {
      }
    }
    ErrorInfo i = robot.readPose(p);
    if (ResultDialogs.show(PoseError.INVALID_POSE_CALIBRATION, i, new RecordStateChecker(this)) == StopState.SAFE) {
      return true;
    } else {
      return false;
    }
  }

  private static StopState showTeachDialog() {
    final String m = Messages.stopProgramMessage();
    final String t = "Teach Frame";
    final Object[] o = {"Stop Robot Program", "Calibrate"};
    // Option index 1 is "Calibrate"; closing the dialog or choosing "Stop Robot Program" both give
    // STOP.
    if (JOptionPane.showOptionDialog(null, m, t, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, o, o[1]) == 1) {
      return StopState.CONTINUE;
    } else {
      return StopState.STOP;
    }
  }

  private boolean resetTeachFrame() {
    frame = new ReferenceFrame();
    // Fixed offsets; the last entry is a 90 degree rotation given in radians.
    frame.coordinates = new double[] { 0.04, -0.045, -0.025, 0, 0, Math.toRadians(90) };  
    return true;
  }

  /** What the node's joystick asks for: the robot's digital inputs, the tracker's buttons. */
  final MimicAction recordAction() {
    return moveEvaluator.evaluate(binding.getDigitalInputs(), robot.getButtons());
  }

  /**
   * A conveyor tracker from the encoder's count now; its travel is given in the workspace frame the
   * poses are recorded in.
   */
  private PoseOffsetTracker conveyorTracker() {
    final PoseOffsetTracker tracker = new PoseOffsetTracker(teachNode.getConveyor(), binding.getEncoderTicks());
    final ReferenceFrame workspace = teachNode.getWorkspaceFrame();
    if (workspace != null) {
      final RigidTransform inverse = RigidTransform.fromPose(workspace.coordinates);
      inverse.invert();
      tracker.transform.copyFrom(inverse.rotation);
    }
    conveyorTravel.set(0, 0, 0);
    return tracker;
  }

  /** Takes the conveyor's travel since the recording started off the pose, so the path is the one on the conveyor. */
  private void followConveyor(RigidTransform pose) {
    poseTracker.update(binding.getEncoderTicks(), conveyorTravel);
    pose.value.set(pose.getX() - conveyorTravel.getX(), pose.getY() - conveyorTravel.getY(),
        pose.getZ() - conveyorTravel.getZ());
  }
}
