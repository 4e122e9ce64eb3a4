package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The character set the password hashes encode their texts in. */
public final class Charsets {
    public static final Charset ENCODING = StandardCharsets.UTF_8;

    /**
     * Private constructor: the class only holds the constant.
     */
    private Charsets() {
    }
}
