/*
 * Lists thirteen commands; reordering them changes each constant's ordinal value.
 */
package unnamed;

public enum MotorCommand {
  IDLE, MOVE_FWD, MOVE_BWD, SLOWDOWN, STOP_PROGRAM, CONTINUE_PROGRAM, TRACK, TRACK_RECORD, TRACK_RECORD_IDLE, RESTART_LOOP, ALIGN, TUNE, RECORD;
}
