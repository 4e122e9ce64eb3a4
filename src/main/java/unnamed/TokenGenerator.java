/*
 * Challenge–response check. getChallenge makes a 250-character random printable token and, from
 * the seeded generator, draws a list of positions in it; verifyResponse joins the characters at
 * those positions into a key, builds a message from fixed parts and 16 letters drawn from the same
 * seeded generator, digests both through PluginUtils.computeDigest, and compares part of the
 * result with the response. getChallenge must run first, and the positions and letters depend on
 * how many draws the seeded Random has made since construction.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Random;

public final class TokenGenerator {
    private String token = "";
    private final Random random;
    /**
     * Null until getChallenge runs; verifyResponse iterates it, so calling that first throws.
     */
    private int indices[];

    public TokenGenerator(final int seed) {
        random = new Random(seed);
    }

    public final boolean verifyResponse(final String valid) {
        final StringBuilder key = new StringBuilder();
        for (final int c : indices) {
            key.append(token.charAt(c));
        }
        final StringBuilder buf = new StringBuilder();
        buf.append(marker());
        buf.append("6");
        buf.append(marker());
        final String prefix = new StringBuilder().append("9").append(Character.toString('%')).append('\'').append('7')
                .append('2').append('\u0017').toString();
        buf.append(new StringBuilder().append((char) (prefix.charAt(0) << 1)).append((char) (prefix.charAt(1) * 3))
                .append((char) (prefix.charAt(2) * 3)).append((char) (prefix.charAt(3) << 1))
                .append((char) (prefix.charAt(4) << 1)).append((char) (prefix.charAt(5) * 5)).toString());
        buf.append(Character.toString('='));
        buf.append("435");
        buf.append("83");
        buf.append(marker());
        buf.append(randomLetters());
        buf.append(marker());
        final String cipher = buf.toString();
        final String hash = PluginUtils.computeDigest(key.toString(), cipher);
        // Keeps only the part of the digest after the message's length and compares it with the
        // response.
        final String mac = hash.substring(cipher.length());
        return mac.equals(valid);
    }

    public final String getChallenge() {
        final Random r = new SecureRandom();
        final int nchars = 250;
        final StringBuilder buffer = new StringBuilder(nchars);
        for (int i = 0; i < nchars; i++) {
            final int offset = 33;
            // Characters range from 33 to 126, all printable.
            final int r2 = r.nextInt(94);
            buffer.append((char) (offset + r2));
        }
        token = buffer.toString();
        // Draws 0 to 99 positions; with 0 the key is empty.
        generateIndices(random.nextInt(100));
        return token;
    }

    private void generateIndices(final int n) {
        indices = new int[n];
        for (int i = 0; i < indices.length; i++) {
            // Positions run from 0 to 248, so the token's last character is never picked, and
            // repeats are allowed.
            indices[i] = random.nextInt(249);
        }
    }

    private static String marker() {
        final String c = Character.toString('\u0012');
        return Character.toString((char) (c.charAt(0) << 1));
    }

    private String randomLetters() {
        final StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Because nextFloat is below 1, each letter falls from 'a' to 'z'.
            sb.append((char) ('a' + (int) (random.nextFloat() * 26)));
        }
        return sb.toString();
    }

}
