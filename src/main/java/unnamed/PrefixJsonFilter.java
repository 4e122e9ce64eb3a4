/*
 * Accepts files whose names start with the given prefix and end in ".json". The directory argument
 * is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class PrefixJsonFilter implements FilenameFilter {
	private String prefix;

	PrefixJsonFilter(String prefix) {
		this.prefix = prefix;
	}

	public final boolean accept(File dir, String name) {
		return name.startsWith(this.prefix) && name.endsWith(".json") ? true : false;
	}
}
