/*
 * Each constant holds one MessageFormat pattern whose numbered arguments the caller supplies;
 * pattern returns it unchanged for any locale, so no message is translated.
 */
package unnamed;

import java.util.Locale;

/**
 * The patterns of the plug-in's argument and state exceptions, in MessageFormat syntax.
 */
public enum ErrorMessages implements MessageSource {
    DIMENSIONS_MISMATCH_2x2("got {0}x{1} but expected {2}x{3}"),
    DIMENSIONS_MISMATCH_SIMPLE("{0} != {1}"),
    ILLEGAL_STATE("illegal state"),
    NO_DATA("no data"),
    NULL_NOT_ALLOWED("null is not allowed"),
    /**
     * Arguments: the value, then the excluded minimum.
     */
    NUMBER_TOO_SMALL_BOUND_EXCLUDED("{0} is smaller than, or equal to, the minimum ({1})");

    private final String pattern;

    ErrorMessages(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String pattern(Locale locale) {
        return this.pattern;
    }
}
