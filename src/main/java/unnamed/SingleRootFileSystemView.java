/*
 * Gives Swing file choosers a file system view with exactly one root, which also serves as the
 * home directory, and refuses to create new folders.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

public final class SingleRootFileSystemView extends FileSystemView {
	private final File[] roots;

	public SingleRootFileSystemView(File root) {
		this.roots = new File[]{root};
	}

	public final File createNewFolder(File containingDir) {
		throw new UnsupportedOperationException("Unable to create directory");
	}

	public final File[] getRoots() {
		return this.roots;
	}

	public final boolean isRoot(File file) {
		File[] roots;
		int count = (roots = this.roots).length;

		for (int i = 0; i < count; ++i) {
			File root;
			// File.equals compares abstract paths, so the file's path must match the root's path
			// form exactly.
			if ((root = roots[i]).equals(file)) {
				return true;
			}
		}

		return false;
	}

	public final File getHomeDirectory() {
		return this.roots[0];
	}
}
