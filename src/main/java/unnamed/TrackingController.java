package unnamed;

import java.util.Iterator;

/**
 * Drives one program node's track, record, replay and align loop, deciding each cycle's command
 * from the node's toggles and pose checks.
 */
public final class TrackingController extends BaseRunner {
  private final MoveStateCheck stateCheck = new MoveStateCheck(this, (byte) 0);
  private final PoseSnapshot licenseState = new PoseSnapshot();
  private final Transform2 trackFilter = new Transform2();
  private Transform2 alignFlag = new Transform2();
  private Transform2 alignPose = new Transform2();
  private Transform2 trajectoryFilter = new Transform2();
  private PoseNodeContribution poseNode = null;
  private boolean segmentStarted = false;
  private boolean hasLastPose = false;

  public TrackingController(ProgramIoBinding binding, TrackerManager trackerManager) {
    super(binding,trackerManager);
    this.mode = Mode2.TRACK;
  }

  /** The core loop to execute the program. */
  public boolean execute(PoseNodeContribution poseNode) {
    this.poseNode = poseNode;
    this.bind(this.poseNode);
    this.poseNode.setStamp(0L, 0L);
    this.command = MotorCommand.IDLE;
    this.resetCommand();
    this.resetPoses();
    this.resetTimers();
    this.binding.stopDataFlow();
    this.binding.setActive(true);
    this.binding.setTarget(this.targetTransform);
    double[] initialValues = new double[6];
    this.targetTransform.setData(initialValues);
    this.binding.setValues(initialValues);
    this.binding.setEnabled(this.poseNode.getTransform() != null);
    this.binding.startDataFlow();
    if (this.poseNode.getTransform() != null) {
      // Reads the start pose from the I/O registers until it is set
      while (this.targetTransform.getX() == 0.0) {
        try {
          Thread.sleep(100L);
        } catch (InterruptedException ignored) {
          ;
        }
        // Data flow is stopped before the registers are read, so the six values are taken from one
        // frame and not mixed with a later update.
        this.binding.stopDataFlow();
        this.targetTransform.setPosition(
            this.binding.ioData.registers[25],
            this.binding.ioData.registers[26],
            this.binding.ioData.registers[27]);
        this.targetTransform.rotation.setAngles(
            this.binding.ioData.registers[28],
            this.binding.ioData.registers[29],
            this.binding.ioData.registers[30]);
      }
    }
    this.sendPose(false, false);
    // Both sides are fixed constants, so this branch is taken only if those two codes are ever
    // made equal.
    if (ResultCode.SUCCESS_CONTINUE == ResultCode.ERROR_STOP) {
      return false;
    } else {
      mainLoop:
      while (this.binding.isPlaying()
          && !Thread.interrupted()
          && this.activeLicense.isRunning()) {
        this.binding.stopDataFlow();
        // The target is reset from the node each cycle before evaluation, so the move result below
        // reflects the node's current target.
        this.setTarget(this.poseNode.target);
        MoveResult moveResult =
            this.moveEvaluator.evaluate(
                this.binding.getTrackPose(), this.activeLicense.getTarget());
        this.poseNode.settings.trackToggle.setSelected(moveResult == MoveResult.MOVE);
        this.poseNode.settings.recordToggle.setSelected(moveResult == MoveResult.RECORD);
        this.poseNode.settings.fwdToggle.setSelected(moveResult == MoveResult.FWD);
        this.poseNode.settings.bwdToggle.setSelected(moveResult == MoveResult.BWD);
        // The command from before this cycle's transition is kept so later code can tell a new
        // command from a repeated one.
        this.previousCommand = this.command;
        // Program states skip the transition checks and UI update
        stateUpdate:
        {
          // Transition table: each case picks the next command from the current one plus the
          // toggle states just set from the move result. Commands with no case here skip the pose
          // checks and the UI refresh below.
          switch (this.command) {
            case TRACK_RECORD_IDLE:
              if (this.poseNode.settings.fwdToggle.isSelected()) {
                this.command = MotorCommand.MOVE_FWD;
              } else if (this.poseNode.settings.bwdToggle.isSelected()) {
                this.command = MotorCommand.MOVE_BWD;
              } else if (this.poseNode.settings.trackToggle.isSelected()
                  && this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.programDone || Conf.getAutoContinue()) {
                this.command = MotorCommand.CONTINUE_PROGRAM;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            case IDLE:
            case RESTART_LOOP:
              if (this.poseNode.settings.trackToggle.isSelected()
                  && this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.settings.trackToggle.isSelected()) {
                this.command = MotorCommand.TRACK;
              } else if (this.poseNode.aligning) {
                this.command = MotorCommand.ALIGN;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            case MOVE_FWD:
              if (!this.poseNode.settings.fwdToggle.isSelected()) {
                this.command = MotorCommand.SLOWDOWN;
              } else {
                this.command = MotorCommand.MOVE_FWD;
              }
              break;
            case MOVE_BWD:
              if (!this.poseNode.settings.bwdToggle.isSelected()) {
                this.command = MotorCommand.SLOWDOWN;
              } else {
                this.command = MotorCommand.MOVE_BWD;
              }
              break;
            case SLOWDOWN:
              // While speed is still outside plus or minus 0.001, SLOWDOWN holds. A new command is
              // chosen only once the robot has nearly stopped.
              if (this.speed > 1.0E-3 || this.speed < -1.0E-3) {
                break;
              }
              if (this.poseNode.settings.fwdToggle.isSelected()) {
                this.command = MotorCommand.MOVE_FWD;
              } else if (this.poseNode.settings.bwdToggle.isSelected()) {
                this.command = MotorCommand.MOVE_BWD;
              } else if (this.poseNode.settings.trackToggle.isSelected()
                  && this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.settings.trackToggle.isSelected()) {
                this.command = MotorCommand.TRACK;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            case ALIGN:
              if (!this.poseNode.aligning) {
                this.command = MotorCommand.IDLE;
              }
              break;
            case TRACK:
              if (this.poseNode.settings.trackToggle.isSelected()
                  && this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settings.trackToggle.isSelected()) {
                this.command = MotorCommand.TRACK;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            case TRACK_RECORD:
              if (this.poseNode.settings.trackToggle.isSelected()
                  && this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD;
              } else if (this.poseNode.settings.recordToggle.isSelected()) {
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              } else if (this.poseNode.programDone || Conf.getAutoContinue()) {
                this.command = MotorCommand.CONTINUE_PROGRAM;
              } else if (this.poseNode.settings.trackToggle.isSelected()) {
                this.command = MotorCommand.TRACK;
              } else {
                this.command = MotorCommand.IDLE;
              }
              break;
            default:
              break stateUpdate;
          }
          // Captures the pose once, so both checks below read the same snapshot.
          this.capturePose(this.licenseState);
          switch (this.command) {
            case TRACK:
              if (ResultDialogs.checkPose(
                          PoseError.INVALID_POSE_CONTINUE,
                          this.activeLicense.getPose(),
                          this.stateCheck)
                      != StopState.SAFE
                  || ResultDialogs.checkPose(
                          PoseError.INVALID_POSE_CONTINUE, this.licenseState, this.stateCheck)
                      != StopState.SAFE) {
                this.previousCommand = this.command;
                this.command = MotorCommand.IDLE;
                this.binding.stopDataFlow();
                this.binding.setTarget(this.targetTransform);
                this.sendPose(false, false);
              }
              break;
            case TRACK_RECORD:
              // A failed license pose only pauses recording to TRACK_RECORD_IDLE. A failed
              // captured pose is checked next and, as a stop error, drops straight to IDLE,
              // overriding the pause.
              if (ResultDialogs.checkPose(
                      PoseError.INVALID_POSE_CONTINUE, this.activeLicense.getPose(), this.stateCheck)
                  != StopState.SAFE) {
                this.previousCommand = this.command;
                this.command = MotorCommand.TRACK_RECORD_IDLE;
              }
              if (ResultDialogs.checkPose(
                      PoseError.INVALID_POSE_STOP, this.licenseState, this.stateCheck)
                  != StopState.SAFE) {
                this.previousCommand = this.command;
                this.binding.stopDataFlow();
                this.binding.setTarget(this.targetTransform);
                this.command = MotorCommand.IDLE;
              }
              break;
            case ALIGN:
              if (ResultDialogs.checkPose(
                          PoseError.INVALID_POSE_CONTINUE,
                          this.activeLicense.getPose(),
                          this.stateCheck)
                      != StopState.SAFE
                  || ResultDialogs.checkPose(
                          PoseError.INVALID_POSE_CONTINUE, this.licenseState, this.stateCheck)
                      != StopState.SAFE) {
                this.previousCommand = this.command;
                this.poseNode.aligning = false;
                this.command = MotorCommand.IDLE;
                this.binding.stopDataFlow();
                this.binding.setTarget(this.targetTransform);
                this.sendPose(false, false);
              }
              break;
            default:
              break;
          }
          // Cleared on every cycle that reaches here, whatever the command.
          ServoController.moving = false;
          ServoController.firstMove = true;
          // A finished program wins over any transition chosen above.
          if (this.poseNode.programDone) {
            this.command = MotorCommand.CONTINUE_PROGRAM;
          }
          // Toggles and buttons are rewritten only on a change, so a repeated command does not
          // reset the UI each cycle.
          if (this.command != this.previousCommand) {
            boolean recordChecked = true;
            boolean holdVisible = false;
            switch (this.command) {
              case MOVE_BWD:
                this.poseNode.settings.bwdToggle.setChecked(true);
                this.poseNode.settings.fwdToggle.setChecked(false);
                this.poseNode.settings.trackToggle.setChecked(false);
                break;
              case MOVE_FWD:
                this.poseNode.settings.bwdToggle.setChecked(false);
                this.poseNode.settings.fwdToggle.setChecked(true);
                this.poseNode.settings.trackToggle.setChecked(false);
                break;
              case SLOWDOWN:
                this.poseNode.settings.bwdToggle.setChecked(false);
                this.poseNode.settings.fwdToggle.setChecked(false);
                break;
              case TRACK:
                this.poseNode.settings.bwdToggle.setChecked(false);
                this.poseNode.settings.fwdToggle.setChecked(false);
                this.poseNode.settings.trackToggle.setChecked(true);
                recordChecked = false;
                break;
              case TRACK_RECORD:
                this.poseNode.settings.bwdToggle.setChecked(false);
                this.poseNode.settings.fwdToggle.setChecked(false);
                this.poseNode.settings.trackToggle.setChecked(true);
                break;
              case TRACK_RECORD_IDLE:
                this.poseNode.settings.bwdToggle.setChecked(false);
                this.poseNode.settings.fwdToggle.setChecked(false);
                this.poseNode.settings.trackToggle.setChecked(false);
                holdVisible = true;
                break;
              default:
                this.poseNode.settings.bwdToggle.setChecked(false);
                this.poseNode.settings.fwdToggle.setChecked(false);
                this.poseNode.settings.trackToggle.setChecked(false);
                holdVisible = true;
                recordChecked = false;
                break;
            }
            this.poseNode.settings.recordToggle.setChecked(recordChecked);
            this.poseNode.settings.fwdToggle.setEnabled(recordChecked);
            this.poseNode.settings.bwdToggle.setEnabled(recordChecked);
            // The move button is enabled only when recording is off, hold is shown and the tracker
            // is not force-torque, which in practice means the default case.
            this.poseNode.settings.moveButton.setEnabled(
                !recordChecked
                    && holdVisible
                    && Conf.getTrackerType() != TrackerType.FORCE_TORQUE);
            this.poseNode.settings.stateLabel.setHoldVisible(holdVisible);
            // Each new entry into TRACK_RECORD starts a fresh offset tracker from the node
            // transform and the current I/O values.
            if (this.command == MotorCommand.TRACK_RECORD) {
              this.offsetTracker = new PoseOffsetTracker(this.poseNode.getTransform(),this.binding.getValues());
            }
          }
        }
        this.updateTarget();
        switch (this.command) {
          case MOVE_FWD:
          case MOVE_BWD:
          case SLOWDOWN:
            {
              boolean canMove;
              // Once a last pose is found it stays usable until TRACK_RECORD clears the flag, so
              // later move cycles skip the lookup.
              if (this.hasLastPose) {
                canMove = true;
              } else {
                // A new player is built only on entry into the move states from another command,
                // and it starts at the last recorded pose so replay begins where recording
                // stopped.
                if (this.previousCommand != MotorCommand.MOVE_FWD
                    && this.previousCommand != MotorCommand.MOVE_BWD
                    && this.previousCommand != MotorCommand.SLOWDOWN) {
                  this.player = new TrajectoryPlayer(this.trajectory);
                  TrajectoryPlayer lastPlayer = this.player;
                  System.out.println("Setting to last pose!");
                  if (!lastPlayer.trajectory.poses.isEmpty()) {
                    lastPlayer.current.set(
                        (TrajectoryPose) lastPlayer.trajectory.poses.lastElement());
                    lastPlayer.time = lastPlayer.current.timestamp;
                    lastPlayer.index = lastPlayer.trajectory.poses.size() - 1;
                    lastPlayer.frame.setJoints(lastPlayer.current.joints);
                    lastPlayer.frame.pose.set(lastPlayer.baseFrame.pose);
                    lastPlayer.current.applyTo(lastPlayer.frame);
                  }
                }
                // With an empty trajectory nothing is replayed, and the lookup runs again on the
                // next cycle.
                if (this.player.trajectory.poses.size() == 0) {
                  canMove = false;
                } else {
                  this.hasLastPose = true;
                  canMove = true;
                }
              }
              if (canMove && this.step(1.0)) {
                this.sendPose(false, false);
              }
              break;
            }
          case ALIGN:
            {
              this.updateTime();
              // On entering ALIGN the license is reset and the time base restarts, so the first
              // step does not take in time spent in an earlier state.
              if (this.command != this.previousCommand) {
                this.activeLicense.reset();
                this.lastTime = this.currentTime;
              }
              if (!this.activeLicense.isValid()) {
                this.holdPose();
                this.lastTime = this.currentTime;
                break;
              }
              this.computeTarget(this.basePose, this.offsetPose);
              this.binding.setTarget(this.alignFlag);
              this.binding.setTarget(this.alignPose);
              this.alignPose.rotation.set(this.offsetPose.rotation);
              // The rotation's matrix is copied into a vector, normalized, composed in place and
              // turned into an orientation plus magnitude. That magnitude is used below as the
              // angle.
              this.alignFlag.rotation.position.set(this.alignPose.rotation.matrix);
              this.alignFlag.rotation.position.normalize();
              Matrix3.compose(
                  (this.alignFlag.rotation.matrix),
                  (this.alignFlag.rotation.position),
                  (this.alignFlag.rotation.position));
              this.alignFlag.rotation.orientation.set(
                  (this.alignFlag.rotation.position),
                  (this.alignFlag.rotation.magnitude));
              double angle = this.alignFlag.rotation.magnitude.getValue();
              Trajectory alignTrajectory = new Trajectory();
              alignTrajectory.addWaypoint(0L, this.alignFlag);
              // Alignment duration grows with the angle at 300 time units per unit; for example,
              // an angle of 0.5 gives an end waypoint at 150.
              alignTrajectory.addWaypoint((long) (angle * 300.0), this.alignPose);
              TrajectoryPlayer alignPlayer = new TrajectoryPlayer(alignTrajectory);
              // Each cycle builds a new two-point trajectory and advances it by the elapsed time
              // divided by 1000. For example, 40 elapsed units give a step of 0.04.
              alignPlayer.advance(((double) (this.currentTime - this.lastTime)) / 1000.0);
              double[] tf = alignPlayer.getPose().joints;
              this.binding.setValues(tf);
              this.binding.startDataFlow();
              this.lastTime = this.currentTime;
              break;
            }
          case TRACK:
            this.applyPose();
            break;
          case TRACK_RECORD:
          case TRACK_RECORD_IDLE:
            // A pose is recorded on first entry only. Coming from the record states, SLOWDOWN or
            // RESTART_LOOP continues the existing segment.
            if (this.previousCommand != MotorCommand.TRACK_RECORD
                && this.previousCommand != MotorCommand.TRACK_RECORD_IDLE
                && this.previousCommand != MotorCommand.SLOWDOWN
                && this.previousCommand != MotorCommand.RESTART_LOOP) {
              this.recordPose();
            }
            if (this.command == MotorCommand.TRACK_RECORD
                && this.command != this.previousCommand) {
              this.activeLicense.reset();
            }
            // Resuming after replay: the time still left to play is added to elapsed, and the
            // segment restarts at the replay position so recording can overwrite from there.
            if (this.previousCommand == MotorCommand.SLOWDOWN) {
              this.elapsed +=
                  this.trajectory.getDuration() - this.player.getPose().timestamp;
              this.updateTime();
              this.lastTime = this.currentTime;
              this.segmentTime = this.player.getPose().timestamp;
              this.segmentStarted = true;
            } else {
              // Segment time advances only while tracking is on and the license is valid, so
              // pauses leave gaps out of the timestamps.
              if (this.poseNode.settings.trackToggle.isSelected()
                  && this.activeLicense.isValid()) {
                this.updateTime();
                this.segmentTime = this.segmentTime + (this.currentTime - this.lastTime);
              }
            }
            if (this.command == MotorCommand.TRACK_RECORD
                && this.activeLicense.isValid()) {
              this.hasLastPose = false;
              this.applyPose();
              // Runs once per resume, so poses recorded after segmentTime are replaced rather than
              // interleaved.
              if (this.segmentStarted) {
                // Drops recorded poses from the resumed segment onwards
                Iterator iterator = this.trajectory.poses.iterator();
                while (iterator.hasNext()) {
                  if (((TrajectoryPose) iterator.next()).timestamp >= this.segmentTime) {
                    iterator.remove();
                  }
                }
                this.segmentStarted = false;
              }
              this.trajectoryFilter.set(this.targetTransform);
              this.offsetTracker.update(
                  this.binding.getValues(), this.trajectoryFilter.pose);
              this.trajectory.addPose(
                  this.segmentTime, this.trajectoryFilter, this.binding.ioData.limit);
              this.poseNode.setStamp(
                  this.segmentTime, this.trajectory.getDuration());
            } else {
              this.updateTime();
              this.holdPose();
              this.binding.startDataFlow();
            }
            this.lastTime = this.currentTime;
            break;
          case IDLE:
            this.binding.startDataFlow();
            break;
          case CONTINUE_PROGRAM:
          case STOP_PROGRAM:
            break mainLoop;
        }
        try {
          Thread.sleep(this.loopDelay);
        } catch (InterruptedException ignored) {
          ;
        }
      }
      // On exit the scale is reset to 1 and the node's start and end values are sent, whatever
      // made the loop end.
      this.setScale(1.0);
      this.sendPose(this.poseNode.getStartValue(), this.poseNode.getEndValue());
      return this.command != MotorCommand.STOP_PROGRAM;
    }
  }

  /** Applies the motions to move the robot based on track & record cases. */
  private void applyPose() {
    // A new command resets the license, so the first tracked pose is taken from a fresh reference.
    if (this.command != this.previousCommand) {
      this.activeLicense.reset();
    }
    if (!this.activeLicense.isValid()) {
      this.holdPose();
    } else {
      this.computeTarget(this.basePose, this.offsetPose);
      int[] indices = this.poseNode.settings.stateLabel.getIndices();
      // The filter is loaded from the binding only when the node does not already match it.
      if (!this.poseNode.matches(this.trackFilter)) {
        this.binding.setTarget(this.trackFilter);
      }
      ScaledPoseUpdater.update(
          (indices),
          (this.scale),
          (this.offsetPose),
          (this.ratio),
          (this.trackFilter),
          (this.targetTransform));
      this.sendPose(false, false);
    }
  }
}
