/*
 * Filename filter that accepts only names starting with "tele_" or "teach_" and ending in ".csv";
 * the directory is ignored and matching is case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class TeachFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File dir, final String name) {
        if (name.startsWith("tele_") || name.startsWith("teach_")) {
            if (name.endsWith(".csv")) {
                return true;
            }
        }
        return false;
    }
}
