/*
 * Names the two tuning modes, TRACK and TEACH.
 */
package unnamed;

public enum TuningMode {
 TRACK,
 TEACH;
}
