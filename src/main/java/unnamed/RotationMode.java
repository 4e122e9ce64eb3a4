package unnamed;

/**
 * Angle representations offered by RotationPanel; NONE means no known selection.
 */
public enum RotationMode {
    RPY_DEG,  // Euler angle roll pitch yaw [deg]
    RPY_RAD,  // Euler angle roll pitch yaw [rad]
    EAA_DEG,  // Rotation vector [deg]
    EAA_RAD,  // Rotation vector [rad]
    NONE
}
