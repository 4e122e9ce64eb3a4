/*
 * Declares an empty final class, visible only within its package, with no declared members.
 */
package unnamed;

final class RtdeFieldSwitchMap {}
