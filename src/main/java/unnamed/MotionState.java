package unnamed;

/**
 * The servo state ServoController keeps, under the name the PLAYBACK run reads it by.
 */
final class MotionState extends ServoController {
}
