package unnamed;

import org.apache.commons.codec.digest.Crypt;
import org.apache.commons.codec.digest.Sha2Crypt;

/**
 * The SHA-2 based crypt(3) schemes, handed on to commons-codec.
 */
public final class ShaCryptHelper {
    /**
     * Static helpers only; never instantiated.
     */
    private ShaCryptHelper() {
    }

    /** The default scheme with a random salt. */
    public static String cryptDefault(byte[] key) {
        return Crypt.crypt(key);
    }

    /**
     * With a null salt, commons-codec makes a random one, so results differ from call to call.
     */
    public static String sha256(byte[] key, String salt) {
        return Sha2Crypt.sha256Crypt(key, salt);
    }

    public static String sha512(byte[] key, String salt) {
        return Sha2Crypt.sha512Crypt(key, salt);
    }
}
