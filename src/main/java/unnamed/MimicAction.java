package unnamed;

/**
 * What a joystick button does while a node runs: the four button functions, or nothing.
 */
public enum MimicAction {
    MOVE,
    RECORD,
    FWD,
    BWD,
    NONE
}
