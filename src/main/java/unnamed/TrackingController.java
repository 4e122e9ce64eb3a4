/*
 * Steers the robot from a hand-held tracker, records the steered path and replays that recording
 * forwards or backwards, all from one polling loop in execute. Each cycle reads the robot state
 * and turns inputs and tracker buttons into panel button states. It then moves the command state
 * machine, checks tracker and movement errors, refreshes the panel on a change, ramps the replay
 * speed and acts on the command. Tracked poses are taken relative to references that the inner
 * TrackerLink captures at its first valid pose after each reset. applyPose scales them into
 * targetTransform, which sendPose writes out as six values. Recording appends targetTransform to
 * the trajectory at segmentTime, and replay steps a TrajectoryPlayer at the ramped speed.
 */
package unnamed;

import java.util.Iterator;

public final class TrackingController extends BaseRunner {
  /**
   * Handed to every ResultDialogs.show check in the loop.
   */
  private final MoveStateCheck stateCheck = new MoveStateCheck(this);
  /**
   * Filled by readError once per cycle, after the command transition and before the error checks.
   */
  private final ErrorInfo movementError = new ErrorInfo();
  /**
   * Refilled on every applyPose call and reused rather than allocated each cycle.
   */
  private final RigidTransform scalingFrame = new RigidTransform();
  /**
   * In ALIGN both this and alignPose take the robot's current transform; alignPose then takes the
   * tracked rotation, so the two differ only in orientation.
   */
  private RigidTransform alignFrom = new RigidTransform();
  private RigidTransform alignPose = new RigidTransform();
  /**
   * Copy of the target that is appended to the trajectory; its translation also goes to the offset
   * tracker.
   */
  private RigidTransform recordedPose = new RigidTransform();
  /**
   * Set at the start of execute; every later call in the loop reads it without a null check.
   */
  private TrackingProgramNode poseNode = null;
  /**
   * Set when recording resumes after a slowdown, so that the next recorded pose first drops every
   * point from segmentTime on.
   */
  private boolean segmentStarted = false;
  /**
   * True once a replay player has been placed on a non-empty trajectory. Recording clears it, so
   * the next replay starts again from the new last pose.
   */
  private boolean hasLastPose = false;

  public TrackingController(ProgramIoBinding binding, TrackerManager trackerManager) {
    super(binding,trackerManager);
    // The run mode is fixed to TRACK for every run of this controller.
    this.mode = RunMode.TRACK;
  }

  /** The core loop to execute the program. */
  public boolean execute(TrackingProgramNode poseNode) {
    // The node must be stored before bind, since bind and the rest of execute read its scale,
    // panel and conveyor.
    this.poseNode = poseNode;
    this.bind(this.poseNode);
    // The node's range starts empty and grows as points are recorded.
    this.poseNode.setRange(0L, 0L);
    this.command = MotorCommand.IDLE;
    this.resetCommand();
    this.resetPoses();
    this.resetTimers();
    // State is read before updateTransform, so the starting target is the robot's actual pose and
    // the first values sent hold it in place.
    this.binding.readState();
    this.binding.setBusy(true);
    this.binding.updateTransform(this.targetTransform);
    double[] initialValues = new double[6];
    this.targetTransform.writeTo(initialValues);
    this.binding.setJoints(initialValues);
    // The tracking flag is raised only when the node has a conveyor; the wait for a start pose
    // below has the same condition.
    this.binding.setTracking(this.poseNode.getConveyor() != null);
    this.binding.sendInputs();
    if (this.poseNode.getConveyor() != null) {
      // Reads the start pose from the I/O registers until it is set, the program stops or the
      // thread is interrupted
      while (this.targetTransform.getX() == 0.0
          && this.binding.isPlaying() && !Thread.currentThread().isInterrupted()) {
        // Polls every 100 ms. On an interrupt the flag is raised again, so the loop condition sees
        // it and the wait ends.
        try {
          Thread.sleep(100L);
        } catch (InterruptedException ignored) {
          Thread.currentThread().interrupt();
        }
        // The robot's state is read anew before the registers are taken, so the six values come
        // from one frame and are not mixed with a later update.
        this.binding.readState();
        // The wait ends only once the X read from output register 25 is non-zero, so a start pose
        // with X exactly 0 keeps it waiting.
        this.targetTransform.setPosition(
            this.binding.robotState.outputDoubleRegisters[25],
            this.binding.robotState.outputDoubleRegisters[26],
            this.binding.robotState.outputDoubleRegisters[27]);
        this.targetTransform.rotation.setAngles(
            this.binding.robotState.outputDoubleRegisters[28],
            this.binding.robotState.outputDoubleRegisters[29],
            this.binding.robotState.outputDoubleRegisters[30]);
      }
    }
    // The start pose goes out once before the loop, so the robot holds it while the first command
    // is still IDLE.
    this.sendPose(false, false);
    if (ResultCode.SUCCESS_CONTINUE == ResultCode.ERROR_STOP) {
      return false;
    } else {
      mainLoop:
      while (this.binding.isPlaying()
          && !Thread.currentThread().isInterrupted()
          && this.trackerLink.isRunning()) {
        // Read first each cycle, so inputs, encoder ticks and output bits are current for every
        // step below.
        this.binding.readState();
        // The scale is read from the node each cycle, so a change made while running applies at
        // once.
        this.setScale(this.poseNode.trackScale);
        // Digital inputs and tracker buttons give one action per cycle.
        MimicAction moveResult =
            this.moveEvaluator.evaluate(
                this.binding.getDigitalInputs(), this.trackerLink.getButtons());
        // Each of the four buttons is asked to be selected only when the action matches it, so at
        // most one is asked per cycle. The transitions below read the resulting selected states.
        this.poseNode.settingsPanel.openButton.setSelectedIfEnabled(moveResult == MimicAction.MOVE);
        this.poseNode.settingsPanel.iconButton.setSelectedIfEnabled(moveResult == MimicAction.RECORD);
        this.poseNode.settingsPanel.forwardButton.setSelectedIfEnabled(moveResult == MimicAction.FWD);
        this.poseNode.settingsPanel.rewindButton.setSelectedIfEnabled(moveResult == MimicAction.BWD);
        // Taken before any transition, so later steps can spot a command change by comparing the
        // two.
        this.previousCommand = this.command;
        // Program states skip the transition checks and UI update
        stateUpdate:
        {
          switch (this.command) {
            // From the recording pause, the replay buttons win over the record buttons. For
            // example, forward and record both held gives MOVE_FWD.
            case TRACK_RECORD_IDLE:
              if (this.poseNode.settingsPanel.forwardButton.isSelectedState()) {
                this.command = MotorCommand.MOVE_FWD;
              } else if (this.poseNode.settingsPanel.rewindButton.isSelectedState()) {
                this.command = MotorCommand.MOVE_BWD;
              } else if (this.poseNode.settingsPanel.openButton.isSelectedState()
                  && this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.dirtyFlag || DeviceRegistry.isAutoContinue()) {
                this.command = MotorCommand.CONTINUE_PROGRAM;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            // Record with tracking gives TRACK_RECORD and record alone gives the pause; tracking
            // alone gives TRACK, and the node's reversed flag gives ALIGN.
            case IDLE:
            case RESTART_LOOP:
              if (this.poseNode.settingsPanel.openButton.isSelectedState()
                  && this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.settingsPanel.openButton.isSelectedState()) {
                this.command = MotorCommand.TRACK;
              } else if (this.poseNode.reversed) {
                this.command = MotorCommand.ALIGN;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            case MOVE_FWD:
              // Releasing the button goes through SLOWDOWN, so the replay speed ramps down rather
              // than stopping at once.
              if (!this.poseNode.settingsPanel.forwardButton.isSelectedState()) {
                this.command = MotorCommand.SLOWDOWN;
              } else {
                this.command = MotorCommand.MOVE_FWD;
              }
              break;
            case MOVE_BWD:
              if (!this.poseNode.settingsPanel.rewindButton.isSelectedState()) {
                this.command = MotorCommand.SLOWDOWN;
              } else {
                this.command = MotorCommand.MOVE_BWD;
              }
              break;
            case SLOWDOWN:
              // The command stays SLOWDOWN until the speed is within 0.001 of zero. This break
              // leaves only the switch, so the error checks and the panel update still run.
              if (this.speed > 1.0E-3 || this.speed < -1.0E-3) {
                break;
              }
              if (this.poseNode.settingsPanel.forwardButton.isSelectedState()) {
                this.command = MotorCommand.MOVE_FWD;
              } else if (this.poseNode.settingsPanel.rewindButton.isSelectedState()) {
                this.command = MotorCommand.MOVE_BWD;
              } else if (this.poseNode.settingsPanel.openButton.isSelectedState()
                  && this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.settingsPanel.openButton.isSelectedState()) {
                this.command = MotorCommand.TRACK;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            case ALIGN:
              // ALIGN lasts exactly as long as the node's reversed flag stays set.
              if (!this.poseNode.reversed) {
                this.command = MotorCommand.IDLE;
              }
              break;
            case TRACK:
              // Tracking can only be joined by record, or dropped to IDLE; the replay buttons are
              // not read here.
              if (this.poseNode.settingsPanel.openButton.isSelectedState()
                  && this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settingsPanel.openButton.isSelectedState()) {
                this.command = MotorCommand.TRACK;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            case TRACK_RECORD:
              // Releasing tracking while record is held pauses recording. Releasing both continues
              // the program when the node is dirty or auto-continue is on, and otherwise falls to
              // TRACK or IDLE.
              if (this.poseNode.settingsPanel.openButton.isSelectedState()
                  && this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settingsPanel.iconButton.isSelectedState()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.dirtyFlag || DeviceRegistry.isAutoContinue()) {
                this.command = MotorCommand.CONTINUE_PROGRAM;
              } else if (this.poseNode.settingsPanel.openButton.isSelectedState()) {
                this.command = MotorCommand.TRACK;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            default:
              // CONTINUE_PROGRAM and STOP_PROGRAM reach this case.
              break stateUpdate;
          }
          // Reads the movement error once, so both checks below read the same snapshot.
          this.readError(this.movementError);
          // Only TRACK, TRACK_RECORD and ALIGN are checked against tracker status and movement
          // error.
          switch (this.command) {
            case TRACK:
              // When either check is not SAFE, tracking drops to IDLE. The target is resynced to
              // the robot's actual pose and sent, so the held target matches where the robot is.
              if (ResultDialogs.show(
                          PoseError.INVALID_POSE_CONTINUE,
                          this.trackerLink.getStatus(),
                          this.stateCheck)
                      != StopState.SAFE
                  || ResultDialogs.show(
                          PoseError.INVALID_POSE_CONTINUE, this.movementError, this.stateCheck)
                      != StopState.SAFE) {
                // previousCommand becomes TRACK here, so the move to IDLE always counts as a
                // change and the panel is refreshed.
                this.previousCommand = this.command;
                this.command = MotorCommand.IDLE;
                this.binding.readState();
                this.binding.updateTransform(this.targetTransform);
                this.sendPose(false, false);
              }
              break;
            case TRACK_RECORD:
              // A tracker pose that cannot be tracked only pauses recording to TRACK_RECORD_IDLE. A
              // too large movement is checked next and, as a stop error, drops straight to IDLE,
              // overriding the pause.
              if (ResultDialogs.show(
                      PoseError.INVALID_POSE_CONTINUE, this.trackerLink.getStatus(), this.stateCheck)
                  != StopState.SAFE) {
                this.previousCommand = this.command;
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              }
              if (ResultDialogs.show(
                      PoseError.INVALID_POSE_STOP, this.movementError, this.stateCheck)
                  != StopState.SAFE) {
                this.previousCommand = this.command;
                this.binding.readState();
                this.binding.updateTransform(this.targetTransform);
                this.command = MotorCommand.IDLE;
              }
              break;
            case ALIGN:
              if (ResultDialogs.show(
                          PoseError.INVALID_POSE_CONTINUE,
                          this.trackerLink.getStatus(),
                          this.stateCheck)
                      != StopState.SAFE
                  || ResultDialogs.show(
                          PoseError.INVALID_POSE_CONTINUE, this.movementError, this.stateCheck)
                      != StopState.SAFE) {
                this.previousCommand = this.command;
                // The flag is cleared so that IDLE does not turn straight back into ALIGN on the
                // next cycle.
                this.poseNode.reversed = false;
                this.command = MotorCommand.IDLE;
                this.binding.readState();
                this.binding.updateTransform(this.targetTransform);
                this.sendPose(false, false);
              }
              break;
            default:
              break;
          }
          ServoController.moving = false;
          ServoController.firstMove = true;
          // A dirty node overrides any command chosen above, including an error fallback to IDLE.
          if (this.poseNode.dirtyFlag) {
            this.command = MotorCommand.CONTINUE_PROGRAM;
          }
          // The panel is rewritten only on a change, not every cycle.
          if (this.command != this.previousCommand) {
            // recordChecked sets the record icon and enables forward and rewind, while holdVisible
            // enables the setup controls. For example, TRACK leaves record unchecked with forward
            // and rewind disabled.
            boolean recordChecked = true;
            boolean holdVisible = false;
            switch (this.command) {
              case MOVE_BWD:
                this.poseNode.settingsPanel.rewindButton.showSelected(true);
                this.poseNode.settingsPanel.forwardButton.showSelected(false);
                this.poseNode.settingsPanel.openButton.showSelected(false);
                break;
              case MOVE_FWD:
                this.poseNode.settingsPanel.rewindButton.showSelected(false);
                this.poseNode.settingsPanel.forwardButton.showSelected(true);
                this.poseNode.settingsPanel.openButton.showSelected(false);
                break;
              case SLOWDOWN:
                this.poseNode.settingsPanel.rewindButton.showSelected(false);
                this.poseNode.settingsPanel.forwardButton.showSelected(false);
                break;
              case TRACK:
                this.poseNode.settingsPanel.rewindButton.showSelected(false);
                this.poseNode.settingsPanel.forwardButton.showSelected(false);
                this.poseNode.settingsPanel.openButton.showSelected(true);
                recordChecked = false;
                break;
              case TRACK_RECORD:
                this.poseNode.settingsPanel.rewindButton.showSelected(false);
                this.poseNode.settingsPanel.forwardButton.showSelected(false);
                this.poseNode.settingsPanel.openButton.showSelected(true);
                break;
              case TRACK_RECORD_IDLE:
                this.poseNode.settingsPanel.rewindButton.showSelected(false);
                this.poseNode.settingsPanel.forwardButton.showSelected(false);
                this.poseNode.settingsPanel.openButton.showSelected(false);
                holdVisible = true;
                break;
              // IDLE, ALIGN and the other remaining commands land here. For example, IDLE unchecks
              // record and enables the setup controls.
              default:
                this.poseNode.settingsPanel.rewindButton.showSelected(false);
                this.poseNode.settingsPanel.forwardButton.showSelected(false);
                this.poseNode.settingsPanel.openButton.showSelected(false);
                holdVisible = true;
                recordChecked = false;
                break;
            }
            this.poseNode.settingsPanel.iconButton.showSelected(recordChecked);
            this.poseNode.settingsPanel.forwardButton.setEnabled(recordChecked);
            this.poseNode.settingsPanel.rewindButton.setEnabled(recordChecked);
            // The align button is enabled only when record is unchecked and the setup controls are
            // shown, and never with a force-torque tracker. IDLE with an IR tracker enables it.
            this.poseNode.settingsPanel.alignButton.setEnabled(
                !recordChecked
                    && holdVisible
                    && DeviceRegistry.getTrackerType() != TrackerType.FORCE_TORQUE);
            this.poseNode.settingsPanel.setupPanel.setControlsEnabled(holdVisible);
            if (this.command == MotorCommand.TRACK_RECORD) {
              // A new offset tracker starts from the current encoder ticks on each entry into
              // TRACK_RECORD.
              this.offsetTracker = new PoseOffsetTracker(this.poseNode.getConveyor(),this.binding.getEncoderTicks());
            }
          }
        }
        // Runs every cycle whatever the command, so the speed also decays to zero outside replay.
        this.rampSpeed();
        switch (this.command) {
          case MOVE_FWD:
          case MOVE_BWD:
          case SLOWDOWN:
            {
              boolean canMove;
              if (this.hasLastPose) {
                canMove = true;
              } else {
                // On entering replay from another command, a new player over the trajectory is put
                // on its last pose. For example, after three recorded poses it sets playIndex 2
                // and elapsedTime to that pose's timestamp.
                if (this.previousCommand != MotorCommand.MOVE_FWD
                    && this.previousCommand != MotorCommand.MOVE_BWD
                    && this.previousCommand != MotorCommand.SLOWDOWN) {
                  this.player = new TrajectoryPlayer(this.trajectory);
                  TrajectoryPlayer lastPlayer = this.player;
                  System.out.println("Setting to last pose!");
                  if (!lastPlayer.trajectory.poses.isEmpty()) {
                    lastPlayer.position.copy(lastPlayer.trajectory.poses.lastElement());
                    lastPlayer.elapsedTime = lastPlayer.position.timestamp;
                    lastPlayer.playIndex = lastPlayer.trajectory.poses.size() - 1;
                  }
                }
                // With an empty trajectory nothing moves and hasLastPose stays false, so the check
                // is repeated on later cycles.
                if (this.player.trajectory.poses.size() == 0) {
                  canMove = false;
                } else {
                  this.hasLastPose = true;
                  canMove = true;
                }
              }
              // step returns false when no time passed or the speed is zero, and then no pose is
              // sent.
              if (canMove && this.step(1.0)) {
                this.sendPose(false, false);
              }
              break;
            }
          case ALIGN:
            {
              this.updateTime();
              // On entering ALIGN the tracker reference is reset and the time base restarts, so the first
              // step does not take in time spent in an earlier state.
              if (this.command != this.previousCommand) {
                this.trackerLink.reset();
                this.lastTime = this.currentTime;
              }
              // With no valid tracker pose the robot holds, and the time base restarts so the next
              // valid cycle does not make up the lost time.
              if (!this.trackerLink.isValid()) {
                this.holdPose();
                this.lastTime = this.currentTime;
                break;
              }
              // Of the scaled tracked pose, only its rotation is used in ALIGN.
              this.computeTarget(this.toolOffset, this.trackedPose);
              this.binding.updateTransform(this.alignFrom);
              this.binding.updateTransform(this.alignPose);
              this.alignPose.rotation.set(this.trackedPose.rotation);
              // The angle still to turn is that of the rotation from the robot's orientation to
              // the tracker's.
              RigidTransform turn = new RigidTransform();
              RigidTransform.relative(this.alignFrom, this.alignPose, turn);
              double angle = turn.rotation.toVector3().length();
              Trajectory alignTrajectory = new Trajectory();
              alignTrajectory.addWaypoint(0L, this.alignFrom);
              // The turn's duration is its angle times 300 in trajectory time, so a 0.5 rad turn
              // ends at 150.
              alignTrajectory.addWaypoint((long) (angle * 300.0), this.alignPose);
              // A fresh player starts each cycle from the robot's current pose and advances by the
              // elapsed seconds, so each cycle moves only part of the remaining turn.
              TrajectoryPlayer alignPlayer = new TrajectoryPlayer(alignTrajectory);
              alignPlayer.advance(((double) (this.currentTime - this.lastTime)) / 1000.0);
              double[] tf = alignPlayer.getPose().joints;
              this.targetTransform.setJoints(tf);
              // The aligned joints are sent directly rather than through sendPose, and they also
              // become the target for later commands.
              this.binding.setJoints(tf);
              this.binding.sendInputs();
              this.lastTime = this.currentTime;
              break;
            }
          case TRACK:
            this.applyPose();
            break;
          case TRACK_RECORD:
          case TRACK_RECORD_IDLE:
            // A new recording starts only when coming from a state outside recording, pause,
            // slowdown and restart. IDLE to TRACK_RECORD therefore starts afresh, while pause to
            // TRACK_RECORD carries on.
            if (this.previousCommand != MotorCommand.TRACK_RECORD
                && this.previousCommand != MotorCommand.TRACK_RECORD_IDLE
                && this.previousCommand != MotorCommand.SLOWDOWN
                && this.previousCommand != MotorCommand.RESTART_LOOP) {
              this.restartRecording();
            }
            if (this.command == MotorCommand.TRACK_RECORD
                && this.command != this.previousCommand) {
              // On entering TRACK_RECORD the reference is taken again, so the robot does not jump
              // by the tracker's motion during the pause.
              this.trackerLink.reset();
            }
            if (this.previousCommand == MotorCommand.SLOWDOWN) {
              // Recording resumes where replay stopped. For example, with a 5000-long trajectory
              // rewound to 3000, elapsedTime grows by 2000, segmentTime becomes 3000, and later
              // points are trimmed once a pose is recorded.
              this.elapsedTime +=
                  this.trajectory.getDuration() - this.player.getPose().timestamp;
              this.updateTime();
              this.lastTime = this.currentTime;
              this.segmentTime = this.player.getPose().timestamp;
              this.segmentStarted = true;
            } else {
              // Segment time advances only while tracking is on and the tracker pose is valid, so
              // pauses leave gaps out of the timestamps.
              if (this.poseNode.settingsPanel.openButton.isSelectedState()
                  && this.trackerLink.isValid()) {
                this.updateTime();
                this.segmentTime = this.segmentTime + (this.currentTime - this.lastTime);
              }
            }
            if (this.command == MotorCommand.TRACK_RECORD
                && this.trackerLink.isValid()) {
              // Cleared so that a later replay starts again from the new end of the recording.
              this.hasLastPose = false;
              this.applyPose();
              if (this.segmentStarted) {
                // Drops recorded poses from the resumed segment onwards
                Iterator iterator = this.trajectory.poses.iterator();
                while (iterator.hasNext()) {
                  if (((TrajectoryPoint) iterator.next()).timestamp >= this.segmentTime) {
                    iterator.remove();
                  }
                }
                this.segmentStarted = false;
              }
              this.recordedPose.set(this.targetTransform);
              // The offset tracker gets the encoder ticks with the recorded translation.
              this.offsetTracker.update(
                  this.binding.getEncoderTicks(), this.recordedPose.translation);
              // Each point is stamped with the tracked time and carries the robot's digital output
              // bits.
              this.trajectory.addPoint(
                  this.segmentTime, this.recordedPose, this.binding.robotState.actualDigitalOutputBits);
              // The node's range runs from the newest point's time to the trajectory's end.
              this.poseNode.setRange(
                  this.segmentTime, this.trajectory.getDuration());
            } else {
              this.updateTime();
              this.holdPose();
              this.binding.sendInputs();
            }
            // lastTime follows currentTime every cycle, so time spent paused is never added to
            // segmentTime later.
            this.lastTime = this.currentTime;
            break;
          case IDLE:
            // IDLE re-sends the inputs last set, keeping the robot on its held target.
            this.binding.sendInputs();
            break;
          case CONTINUE_PROGRAM:
          case STOP_PROGRAM:
            break mainLoop;
        }
        try {
          // An interrupt during the pause is flagged again, and the loop condition then ends the
          // run.
          Thread.sleep(this.loopDelay);
        } catch (InterruptedException ignored) {
          Thread.currentThread().interrupt();
        }
      }
      // On exit the scale is reset to 1 and what was recorded is saved as tele_<name>.json,
      // whatever made the loop end.
      this.setScale(1.0);
      this.storeRecording(this.poseNode.getRecordName(), this.poseNode.getOutputsPreference());
      // Only STOP_PROGRAM gives false; stopped playback, an interrupt or a lost tracker all give
      // true.
      return this.command != MotorCommand.STOP_PROGRAM;
    }
  }

  /** Applies the motions to move the robot based on track & record cases. */
  private void applyPose() {
    // A new command resets the tracker link, so the first tracked pose is taken from a fresh reference.
    if (this.command != this.previousCommand) {
      this.trackerLink.reset();
    }
    // isValid also captures fresh references after a reset, so the pose below is relative to them.
    if (!this.trackerLink.isValid()) {
      this.holdPose();
    } else {
      this.computeTarget(this.toolOffset, this.trackedPose);
      // The setup panel's switch states are passed on to ScaledPoseUpdater with the references,
      // the tracked pose and the scaling frame.
      int[] axisSwitches = this.poseNode.settingsPanel.setupPanel.getStates();
      // The scaling frame is the feature chosen on the node; with none it is the robot's TCP pose.
      if (!this.poseNode.applyScalingFrame(this.scalingFrame)) {
        this.binding.updateTransform(this.scalingFrame);
      }
      ScaledPoseUpdater.update(
          axisSwitches,
          this.trackerReference,
          this.trackedPose,
          this.robotReference,
          this.scalingFrame,
          this.targetTransform);
      this.sendPose(false, false);
    }
  }

  /** The command of this cycle and of the one before. */
  private MotorCommand command = MotorCommand.IDLE;
  private MotorCommand previousCommand = MotorCommand.IDLE;
  /** The robot target sent to the input float registers 24-29. */
  private final RigidTransform targetTransform = new RigidTransform();
  /** The tool offset the tracker pose is taken through, and the tracker pose of this cycle. */
  private final RigidTransform toolOffset = new RigidTransform();
  private final RigidTransform trackedPose = new RigidTransform();
  /** The references of the relative motion: the tracker pose and the robot target at reset. */
  private final RigidTransform trackerReference = new RigidTransform();
  private final RigidTransform robotReference = new RigidTransform();
  /**
   * All tracker access in this controller goes through this link.
   */
  private final TrackerLink trackerLink = new TrackerLink();
  /** The node's scale (0.1-2.0): the robot moves this many times the tracker's way. */
  private double scaleFactor = 1.0;
  /**
   * Tracked time in milliseconds since the recording started, which is the timestamp given to the
   * next recorded point.
   */
  private long segmentTime = 0L;

  /** Speed change of the replay per second, in trajectory seconds per second. */
  private static final double ACCELERATION = 2.0;

  /** Takes the node's joystick, frames and scale. */
  private void bind(TrackingProgramNode node) {
    // The tracker reference is marked stale, so the first valid pose of the run becomes the
    // reference.
    this.attach(node);
    this.setScale(node.trackScale);
    this.trackerLink.reset();
  }

  private void resetCommand() {
    this.command = this.previousCommand = MotorCommand.IDLE;
    // Replay starts from standstill, so rampSpeed must build the speed up again.
    this.speed = 0.0;
  }

  private void resetPoses() {
    this.targetTransform.reset();
    this.toolOffset.reset();
    this.trackedPose.reset();
    this.trackerReference.reset();
    this.robotReference.reset();
    this.clearBuffers();
    // An empty player, with hasLastPose false, makes the first replay build a player over the
    // trajectory.
    this.player = new TrajectoryPlayer();
    this.hasLastPose = false;
    this.segmentStarted = false;
    this.segmentTime = 0L;
  }

  private void setScale(double scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  /** Sends the target to the robot; the two flags change nothing here. */
  private void sendPose(boolean first, boolean last) {
    double[] pose = new double[6];
    // The target is written into six values and sent as the joint inputs.
    this.targetTransform.writeTo(pose);
    this.binding.setJoints(pose);
    this.binding.sendInputs();
  }

  /** Keeps the robot at its target; the tracker reference is taken again once it is valid. */
  private void holdPose() {
    this.sendPose(false, false);
    // The reference is retaken when the tracker becomes valid again, so tracker motion while
    // invalid does not move the robot.
    this.trackerLink.reset();
  }

  /**
   * The tracker pose of this cycle through the tool offset into out, its way from the reference
   * scaled by the node's scale.
   */
  private void computeTarget(RigidTransform toolOffset, RigidTransform out) {
    this.captureFrame();
    this.computeMove(toolOffset, out);
    double[] from = this.trackerReference.translation.values;
    double[] to = out.translation.values;
    // Only translation is scaled; rotation stays as computed. For example, scale 0.5, reference x
    // 0.1 and tracked x 0.3 give 0.1 + 0.5 × 0.2 = 0.2.
    out.setTranslation(
        from[0] + this.scaleFactor * (to[0] - from[0]),
        from[1] + this.scaleFactor * (to[1] - from[1]),
        from[2] + this.scaleFactor * (to[2] - from[2]));
  }

  /** A new recording starts: no poses yet, its time counted from now. */
  private void restartRecording() {
    this.startRecording();
    // Time restarts at zero, and the next replay must place a new player on the new recording.
    this.segmentTime = 0L;
    this.hasLastPose = false;
  }

  /** The replay speed ramps towards forwards (1), backwards (-1) or standing (0). */
  private void rampSpeed() {
    double wanted = 0.0;
    if (this.command == MotorCommand.MOVE_FWD) {
      wanted = 1.0;
    } else if (this.command == MotorCommand.MOVE_BWD) {
      wanted = -1.0;
    }
    // The change per cycle is ACCELERATION times the loop delay in seconds. With a 10 ms delay it
    // is 0.02, so 0 to 1 takes 50 cycles; the min and max clamps land exactly on the wanted speed.
    double change = ACCELERATION * this.loopDelay / 1000.0;
    if (this.speed < wanted) {
      this.speed = Math.min(wanted, this.speed + change);
    } else if (this.speed > wanted) {
      this.speed = Math.max(wanted, this.speed - change);
    }
  }

  /** Plays the recording on at the replay speed times factor; true when the target moved. */
  private boolean step(double factor) {
    this.updateTime();
    // On the first replay cycle the time base restarts, so no time passes, seconds is 0 and
    // nothing is sent.
    if (this.previousCommand != MotorCommand.MOVE_FWD
        && this.previousCommand != MotorCommand.MOVE_BWD
        && this.previousCommand != MotorCommand.SLOWDOWN) {
      this.lastTime = this.currentTime;
    }
    // For example, speed -0.5 over 20 ms gives -0.01 seconds, moving the player back.
    double seconds = this.speed * factor * (this.currentTime - this.lastTime) / 1000.0;
    this.lastTime = this.currentTime;
    if (seconds == 0.0) {
      return false;
    }
    this.player.advance(seconds);
    this.targetTransform.setJoints(this.player.getPose().joints);
    return true;
  }

  /** The tracker as the TRACK run sees it: connected, trackable, and the reference of its moves. */
  private final class TrackerLink {
    /**
     * Starts true, so the first valid pose after construction becomes the reference.
     */
    private boolean stale = true;

    boolean isRunning() {
      return robot.isExecutable();
    }

    byte[] getButtons() {
      return robot.getButtons();
    }

    ErrorInfo getStatus() {
      return robot.getStatus();
    }

    /** The reference is taken again at the next valid pose. */
    void reset() {
      this.stale = true;
    }

    /** Whether the tracker pose is trackable; the first valid one after a reset is the reference. */
    boolean isValid() {
      // Checking validity also has a side effect: on the first valid pose after a reset it
      // captures the tracker reference through the tool offset and takes the current target as the
      // robot reference.
      boolean valid = robot.isValid();
      if (valid && this.stale) {
        captureFrame();
        computeMove(toolOffset, trackerReference);
        robotReference.set(targetTransform);
        this.stale = false;
      }
      return valid;
    }
  }
}
