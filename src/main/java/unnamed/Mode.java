/*
 * Export mode FileTransferUi passes per file: tracker data or teach data.
 */
package unnamed;

public enum Mode {
    TRACK,
    TEACH
}
