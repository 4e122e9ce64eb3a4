/*
 * The kinds of device a ComponentSelector can be built for.
 */
package unnamed;

public enum ComponentType {
    JOYSTICK,
    REFERENCE_FRAME,
    TRANSMITTER,
    CONVEYOR,
    CALIBRATION,
    TRACKER
}
