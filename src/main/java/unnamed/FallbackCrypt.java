package unnamed;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * The traditional DES based crypt(3), for salts of no known scheme; handed on to commons-codec.
 */
public final class FallbackCrypt {
    private FallbackCrypt() {
    }

    /**
     * Traditional crypt uses only the first two salt characters and returns a 13-character string.
     */
    public static String crypt(byte[] key, String salt) {
        return UnixCrypt.crypt(key, salt);
    }
}
