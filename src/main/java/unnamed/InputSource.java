/*
 * Where a binding reads its trigger: a robot input bit or a server-supplied button array.
 */
package unnamed;

public enum InputSource {
    ROBOT_INPUT,
    SERVER_INPUT;
}
