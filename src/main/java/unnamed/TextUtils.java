package unnamed;

/**
 * Helpers for texts shown in the screens.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /**
     * The text between the first open mark and the close mark after it, e.g. "Move" in
     * "Function [Move]"; the whole text when the marks are not there.
     */
    public static String between(String text, String open, String close) {
        int start = text.indexOf(open);
        // The close mark is searched for only after the open mark; for example "a]b[c]" gives "c".
        int end = start < 0 ? -1 : text.indexOf(close, start + open.length());
        // An open mark without a close mark after it also returns the whole text.
        return end < 0 ? text : text.substring(start + open.length(), end);
    }
}
