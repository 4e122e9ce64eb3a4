/*
 * Enumerates four connection states; nothing here defines transitions between them.
 */
package unnamed;

public enum ConnectionState {
  DISCONNECTED,
  CONNECTED,
  RUNNING,
  ERROR;
}
