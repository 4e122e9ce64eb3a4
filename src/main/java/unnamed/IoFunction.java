/*
 * Chooses whether a binding drives a robot output bit or resolves a mimic action.
 */
package unnamed;

public enum IoFunction {
    ROBOT_OUTPUT,
    MIMIC_FUNCTION;
}
