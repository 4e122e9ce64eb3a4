/*
 * Three severity levels, declared from no error through recoverable to fatal.
 */
package unnamed;

public enum ErrorLevel {
    NO_ERROR,
    RECOVERABLE_ERROR,
    FATAL_ERROR
}
