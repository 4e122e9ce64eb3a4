/*
 * Manages program files in a per-user directory under the user's home folder. A program is a mode
 * prefix ("teach_" or "tele_") plus a name plus ".json", with an optional ".csv.offset" companion.
 * The methods list, delete, rename, copy and import programs, and handle both files together. Two
 * in-memory registries, one per mode, hold names registered while no matching file exists on disk.
 * Listings and existence checks merge those names with the names found on disk.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.io.FileUtils;

public final class MimicFiles {
	/**
	 * Registry for TRACK mode. It is held in memory only, so it is empty again after each restart.
	 */
	private static final Vector teleNames = new Vector();
	private static final Vector teachNames = new Vector();
	private static String programDirName = "/Mimic_Programs";

	/**
	 * The base directory is created first because mkdir does not create missing parents. A failed
	 * mkdir is ignored here.
	 */
	public static void ensureDirectories() {
		File dir;
		if (!(dir = new File(getUserBaseDir())).isDirectory()) {
			dir.mkdir();
		}

		if (!(dir = new File(getProgramDir())).isDirectory()) {
			dir.mkdir();
		}

	}

	/**
	 * Builds names by stripping the prefix and the five characters of ".json", for example
	 * "teach_pick.json" becomes "pick". A missing directory gives an empty array. The result is
	 * sorted after any registered names are added.
	 */
	public static String[] listNames(Mode mode, boolean includeRegistered) {
		String prefix = prefixFor(mode);
		String[] names = new String[0];
		File dir;
		if (!(dir = new File(getProgramDir())).exists()) {
			return names;
		} else {
			File[] files;
			// The filter only passes names with both the prefix and ".json", so the substring
			// bounds below are always valid.
			int count = (files = dir.listFiles(new PrefixJsonFilter(prefix))).length;

			for (int i = 0; i < count; ++i) {
				File file;
				names = ToolUtils.append(names,
						(file = files[i]).getName().substring(prefix.length(), file.getName().length() - 5),
						names.length);
			}

			if (includeRegistered) {
				names = addRegistered(names, mode);
			}

			Arrays.sort(names);
			return names;
		}
	}

	/**
	 * For "/x/tele_run.json" the mode is TRACK, the prefix is "tele_" and the result is "run".
	 */
	public static String baseName(String path) {
		File file = new File(path);
		String prefix = prefixFor(modeOf(path));
		return file.getName().substring(prefix.length(), file.getName().length() - 5);
	}

	/**
	 * "teach_" is checked first, so a path containing both markers counts as TEACH. A path
	 * containing neither is logged and treated as TRACK.
	 */
	public static Mode modeOf(String path) {
		if (path.contains("teach_")) {
			return Mode.TEACH;
		} else if (path.contains("tele_")) {
			return Mode.TRACK;
		} else {
			System.out.println("Type cannot be found in the filepath: " + path);
			return Mode.TRACK;
		}
	}

	/**
	 * The non-short-circuit & still tries the offset file when the JSON deletion fails. A missing
	 * JSON file counts as failure, a missing offset file as success. The name is removed from the
	 * registry whatever the outcome.
	 */
	public static boolean deleteProgram(String name, Mode mode) {
		String prefix = prefixFor(mode);
		boolean deleted = deleteIfExists(getProgramDir() + "/" + prefix + name + ".json", false)
				& deleteIfExists(getProgramDir() + "/" + prefix + name + ".csv.offset", true);
		unregister(name, mode);
		return deleted;
	}

	public static boolean deleteOffset(String name, Mode mode) {
		String prefix = prefixFor(mode);
		return deleteIfExists(getProgramDir() + "/" + prefix + name + ".csv.offset", true);
	}

	private static boolean deleteIfExists(String path, boolean missingResult) {
		File file;
		return !(file = new File(path)).exists() ? missingResult : file.delete();
	}

	public static boolean hasOffsetFile(String name, Mode mode) {
		String prefix = prefixFor(mode);
		String path = getProgramDir() + "/" + prefix + name + ".csv.offset";
		return (new File(path)).exists();
	}

	/**
	 * Both files are tried. An existing target or a missing JSON file makes the result false. The
	 * old name leaves the registry only on full success, and the new name is not registered.
	 */
	public static boolean renameProgram(String oldName, String newName, Mode mode) {
		String prefix = prefixFor(mode);
		boolean renamed = renameFile(getProgramDir() + "/" + prefix + oldName + ".json",
				getProgramDir() + "/" + prefix + newName + ".json", false)
				& renameFile(getProgramDir() + "/" + prefix + oldName + ".csv.offset",
						getProgramDir() + "/" + prefix + newName + ".csv.offset", true);
		if (renamed) {
			unregister(oldName, mode);
		}

		return renamed;
	}

	private static boolean renameFile(String from, String to, boolean missingResult) {
		File source;
		if (!(source = new File(from)).exists()) {
			return missingResult;
		} else {
			File target;
			// Existing targets are never overwritten, so the rename fails instead.
			return !(target = new File(to)).exists() ? source.renameTo(target) : false;
		}
	}

	/**
	 * An empty targetDir copies within the program directory itself, which is how copyProgram
	 * duplicates a program under a new name.
	 */
	public static boolean copyProgramToDir(String name, String newName, Mode mode, String targetDir) {
		if (targetDir.isEmpty()) {
			targetDir = getProgramDir();
		}

		String prefix = prefixFor(mode);
		return copyFile(getProgramDir() + "/" + prefix + name + ".json", targetDir + "/" + prefix + newName + ".json", false)
				& copyFile(getProgramDir() + "/" + prefix + name + ".csv.offset",
						targetDir + "/" + prefix + newName + ".csv.offset", true);
	}

	public static boolean copyProgram(String name, String newName, Mode mode) {
		return copyProgramToDir(name, newName, mode, "");
	}

	/**
	 * Keeps only the last "/" segment as the file name. The offset path is derived from the source
	 * path, for example "/a/teach_p.json" gives "/a/teach_p.csv.offset".
	 */
	public static boolean importProgram(String path) {
		if (path.isEmpty()) {
			return false;
		} else {
			String[] parts = path.split("/");
			String fileName;
			if (!(fileName = parts[parts.length - 1]).startsWith("teach_") && !fileName.startsWith("tele_")) {
				return false;
			} else {
				fileName = getProgramDir() + "/" + fileName;
				return copyFile(path, fileName, false)
						& copyFile(path.replace(".json", ".csv") + ".offset", fileName.replace(".json", ".csv") + ".offset",
								true);
			}
		}
	}

	/**
	 * A missing source returns missingResult. An existing target returns false without copying,
	 * and so does an IOException during the copy.
	 */
	private static boolean copyFile(String from, String to, boolean missingResult) {
		File source;
		if (!(source = new File(from)).exists()) {
			return missingResult;
		} else {
			File target;
			if ((target = new File(to)).exists()) {
				return false;
			}

			try {
				FileUtils.copyFile(source, target);
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	public static String getProgramDir() {
		return getUserBaseDir() + programDirName;
	}

	private static String getUserBaseDir() {
		return System.getProperty("user.home") + "/.Vendor";
	}

	public static String getJsonExtension() {
		return "json";
	}

	public static String getOffsetExtension() {
		return "offset";
	}

	public static String getTeachPrefix() {
		return "teach_";
	}

	public static String getTelePrefix() {
		return "tele_";
	}

	public static String getCsvExtension() {
		return "csv";
	}

	/**
	 * Modes other than TRACK and TEACH get an empty prefix.
	 */
	private static String prefixFor(Mode mode) {
		switch (mode) {
		case TRACK:
			return "tele_";
		case TEACH:
			return "teach_";
		default:
			return "";
		}
	}

	/**
	 * Checks the files on disk first, then the registry for the mode.
	 */
	public static boolean isKnown(String name, Mode mode) {
		return ArrayUtils.contains(listNames(mode, false), name) ? true : registry(mode).contains(name);
	}

	/**
	 * Appends each registered name not already in names, growing the array by one slot per added
	 * name. A null registry returns names unchanged.
	 */
	private static synchronized String[] addRegistered(String[] names, Mode mode) {
		Vector registered;
		if ((registered = registry(mode)) == null) {
			return names;
		} else {
			Iterator iterator = registered.iterator();

			while (true) {
				String name;
				do {
					if (!iterator.hasNext()) {
						return names;
					}
				} while (ArrayUtils.contains(names, name = (String) iterator.next()));

				Class type;
				if (names != null) {
					type = names.getClass();
				} else {
					if (name == null) {
						throw new IllegalArgumentException("Arguments cannot both be null");
					}

					type = name.getClass();
				}

				Object grown;
				if (names != null) {
					int length = Array.getLength(names);
					// Creates a new array of the same component type with one more slot, copies
					// the old elements into it and puts the name in the last slot.
					Object copy = Array.newInstance(names.getClass().getComponentType(), length + 1);
					System.arraycopy(names, 0, copy, 0, length);
					grown = copy;
				} else {
					grown = Array.newInstance(type, 1);
				}

				Object[] elements;
				Object[] result = elements = (Object[]) grown;
				elements[elements.length - 1] = name;
				names = (String[]) result;
			}
		}
	}

	/**
	 * Empty names and names already present as files are ignored. Vector.add does not check for
	 * duplicates, so registering the same name twice stores it twice.
	 */
	public static synchronized void register(String name, Mode mode) {
		if (!name.isEmpty()) {
			if (!ArrayUtils.contains(listNames(mode, false), name)) {
				registry(mode).add(name);
			}
		}
	}

	/**
	 * Vector.remove drops only the first matching entry.
	 */
	public static synchronized void unregister(String name, Mode mode) {
		registry(mode).remove(name);
	}

	// The members above under the names their callers use.

	public static String[] listRecords(Mode mode, boolean includeRegistered) {
		return listNames(mode, includeRegistered);
	}

	public static String[] listFiles(Mode mode, boolean includeRegistered) {
		return listNames(mode, includeRegistered);
	}

	public static boolean exportFile(String name, String newName, Mode mode, String targetDir) {
		return copyProgramToDir(name, newName, mode, targetDir);
	}

	public static boolean importFile(String path) {
		return importProgram(path);
	}

	public static boolean exists(String name, Mode mode) {
		return isKnown(name, mode);
	}

	public static boolean recordExists(String name, Mode mode) {
		return isKnown(name, mode);
	}

	public static void registerRecord(String name, Mode mode) {
		register(name, mode);
	}

	/**
	 * Other modes map to null.
	 */
	private static Vector registry(Mode mode) {
		switch (mode) {
		case TRACK:
			return teleNames;
		case TEACH:
			return teachNames;
		default:
			return null;
		}
	}
}
