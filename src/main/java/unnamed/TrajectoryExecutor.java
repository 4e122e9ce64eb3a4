/*
 * Plays a recorded trajectory on the robot by streaming joint targets through a ProgramIoBinding.
 * execute builds a base transform from the teach-mode workspace frame combined with an offset read
 * from output double registers 38–43, then composes each trajectory pose with that base. It sends
 * the first pose and spins on readState, then loops: it advances a TrajectoryPlayer by elapsed
 * time scaled by the speed slider, optionally shifts the target by conveyor travel and sets
 * outputs, and sends the joints. errorInfo, offsetTracker and conveyorTravel are fields reused
 * across calls.
 */
package unnamed;

import javax.swing.JOptionPane;

public final class TrajectoryExecutor {
   private final ProgramIoBinding binding;
   /**
    * Sleep per playback cycle in ms; twice this value also caps how much real time one cycle may
    * consume.
    */
   private final int cycleMs;
   private final ErrorInfo errorInfo = new ErrorInfo();
   private final ImmediateWaitCondition validator;
   /**
    * Replaced with a new tracker on each execute that has a conveyor, seeded with the encoder
    * ticks at playback start.
    */
   private PoseOffsetTracker offsetTracker = null;
   /**
    * Accumulator filled by the tracker; reset to zero whenever a conveyor playback starts, so
    * travel is measured from that point.
    */
   private final Vector3 conveyorTravel = new Vector3();

   public TrajectoryExecutor(ProgramIoBinding binding) {
      this.validator = new ImmediateWaitCondition();
      this.binding = binding;
      // Software major version 3 gets a 10 ms cycle; every other version gets 5 ms.
      if(PluginUtils.getSoftwareMajorVersion() == 3) {
         this.cycleMs = 10;
      } else {
         this.cycleMs = 5;
      }

   }

   public final boolean execute(PlaybackProgramNode node) {
      RigidTransform referenceTransform = new RigidTransform();
      // In teach mode poses are relative to the workspace frame; without one the user gets an
      // error dialog and nothing is sent. Other modes keep referenceTransform as constructed.
      if(node.mode == TuningMode.TEACH) {
         ReferenceFrame referenceFrame;
         if((referenceFrame = node.getWorkspaceFrame()) == null) {
            JOptionPane.showMessageDialog(null, Messages.getTeachErrorMessage(), "Error!", JOptionPane.ERROR_MESSAGE);
            return false;
         }

         referenceTransform.setJoints(referenceFrame.coordinates);
      }

      Conveyor conveyor = node.getConveyor();
      RigidTransform target = new RigidTransform();
      double[] targetJoints = new double[]{0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D};
      node.refreshRecordData();
      Trajectory trajectory;
      // An empty trajectory commands the robot to its actual TCP pose, so the target matches where
      // it already is, then reports an invalid trajectory.
      if((trajectory = node.currentTrajectory).points.isEmpty()) {
         this.binding.readState();
         this.binding.setBusy(true);
         double[] currentJoints = new double[6];
         RigidTransform current = new RigidTransform();
         current.setJoints(this.binding.robotState.actualTcpPose);
         current.writeTo(currentJoints);
         this.binding.setJoints(currentJoints);
         this.binding.sendInputs();
         this.errorInfo.code = ErrorLevel.RECOVERABLE_ERROR;
         this.errorInfo.message = "";
         ResultDialogs.show(PoseError.INVALID_TRAJECTORY, this.errorInfo, null);
         return false;
      } else {
         TrajectoryPlayer player;
         TrajectoryPoint startPose;
         // Both transforms start from the first pose; trajectoryTransform is overwritten below,
         // because combine writes its result into its third argument.
         RigidTransform trajectoryTransform = RigidTransform.fromJoints((startPose = (player = new TrajectoryPlayer(trajectory)).getPose()).joints);
         RigidTransform poseTransform = RigidTransform.fromJoints(startPose.joints);
         RigidTransform baseTransform = new RigidTransform(referenceTransform);
         RigidTransform offsetTransform = new RigidTransform();
         this.binding.readState();
         // Registers 38–40 give the offset translation and 41–43 its rotation; the offset is
         // folded into baseTransform in place, so every later pose uses it.
         offsetTransform.setTranslation(this.binding.robotState.outputDoubleRegisters[38], this.binding.robotState.outputDoubleRegisters[39], this.binding.robotState.outputDoubleRegisters[40]);
         offsetTransform.rotation.set(this.binding.robotState.outputDoubleRegisters[41], this.binding.robotState.outputDoubleRegisters[42], this.binding.robotState.outputDoubleRegisters[43]);
         RigidTransform.combine(baseTransform, offsetTransform, baseTransform);
         RigidTransform.combine(baseTransform, poseTransform, trajectoryTransform);
         target.set(trajectoryTransform);
         target.writeTo(targetJoints);
         boolean limited = node.useOutputs;
         this.binding.setBusy(true);
         this.binding.setJoints(targetJoints);
         this.binding.setTracking(conveyor != null);
         if(limited) {
            this.setOutputs(player.position, trajectory);
         }

         this.binding.sendInputs();

         // Busy-waits on readState until the binding stops reporting playing, the thread is
         // interrupted, or the mode reads -3.
         while(this.binding.isPlaying() && !Thread.currentThread().isInterrupted() && this.binding.getMode() != -3) {
            this.binding.readState();
         }

         if(conveyor != null) {
            this.offsetTracker = new PoseOffsetTracker(conveyor, this.binding.getEncoderTicks());
            this.conveyorTravel.set(0, 0, 0);
         }

         long startMillis = System.currentTimeMillis();
         long lastElapsed = 0L;
         // With a 5 ms cycle this is 10 ms; with 10 ms it is 20 ms.
         long maxStep = (long)(2.0D * this.cycleMs);

         while(this.binding.isPlaying() && !Thread.currentThread().isInterrupted()) {
            this.binding.readState();
            // The static ServoController flags are reset here, so the next playback starts from
            // moving false and firstMove true.
            if(ServoController.moving && !ServoController.firstMove) {
               this.errorInfo.code = ErrorLevel.RECOVERABLE_ERROR;
               this.errorInfo.message = "Too large movement detected.\n";
               ServoController.moving = false;
               ServoController.firstMove = true;
            } else {
               this.errorInfo.code = ErrorLevel.NO_ERROR;
            }

            if(this.errorInfo.code != ErrorLevel.NO_ERROR) {
               ResultDialogs.show(PoseError.INVALID_TRAJECTORY_STOP, this.errorInfo, this.validator);
               return false;
            }

            long elapsed;
            long step;
            // Example with a 5 ms cycle: elapsed 37, lastElapsed 25 gives step 12, capped to 10;
            // lastElapsed still becomes 37, so the extra 2 ms are dropped, not replayed.
            step = (elapsed = System.currentTimeMillis() - startMillis) - lastElapsed;
            // A stalled cycle advances the playback by at most two cycles
            if(step > maxStep) {
               step = maxStep;
            }

            double stepTime;
            // The step is real time scaled by the speed slider. Steps under 1 ms of trajectory time only
            // sleep, and lastElapsed stays unchanged so the time adds up until the next step.
            if((stepTime = step * this.binding.robotState.targetSpeedFraction / 1000.0D) < 0.001D) {
               try {
                  Thread.sleep(1L);
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
               }
            } else {
               // Example: a 10 ms step at speed fraction 0.5 advances the player by 0.005 s.
               player.advance(stepTime);
               TrajectoryPoint pose = player.getPose();
               poseTransform.setJoints(pose.joints);
               RigidTransform.combine(baseTransform, poseTransform, trajectoryTransform);
               target.set(trajectoryTransform);
               if(conveyor != null) {
                  PoseOffsetTracker tracker = this.offsetTracker;
                  // Holds encoder ticks despite its name; it is passed straight to the tracker.
                  double time = this.binding.getEncoderTicks();
                  if(tracker.conveyor != null) {
                     this.followConveyor(tracker, time, target);
                  }
               }

               // Conveyor travel is applied before conversion to joints, so the sent target
               // already includes it.
               target.writeTo(targetJoints);
               if(limited) {
                  this.setOutputs(pose, trajectory);
               }

               this.binding.setJoints(targetJoints);
               this.binding.sendInputs();
               // Reports progress as the pose's timestamp against the trajectory's total duration.
               node.setPosition(pose.timestamp, trajectory.getDuration());
               lastElapsed = elapsed;
               // Normal completion; the method also returns true when the loop ends because the
               // binding stops playing or the thread is interrupted.
               if(player.elapsedTime >= trajectory.getDuration()) {
                  break;
               }

               try {
                  Thread.sleep(this.cycleMs);
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
               }
            }
         }

         return true;
      }
   }

   /** The pose's outputs and the mask of those the trajectory may set (input int registers 26/27). */
   private void setOutputs(TrajectoryPoint pose, Trajectory trajectory) {
      this.binding.setIntRegisters(pose.output, trajectory.header.permittedOutputsMask);
   }

   /** Adds the conveyor's travel since playback started to the target's translation. */
   private void followConveyor(PoseOffsetTracker tracker, double ticks, RigidTransform target) {
      // Only the translation is shifted; the target's rotation is left unchanged.
      tracker.update(ticks, this.conveyorTravel);
      target.setTranslation(target.getX() + this.conveyorTravel.getX(), target.getY() + this.conveyorTravel.getY(),
            target.getZ() + this.conveyorTravel.getZ());
   }
}
