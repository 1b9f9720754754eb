/*
 * Deletes the file at the given path on its own thread, and skips the delete call when nothing
 * exists there.
 */
package unnamed;

import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;

public final class FileDeleteThread extends Thread {
	final String path;

	public FileDeleteThread(String s2) {
		path = s2;
	}

	@Override
	public final void run() {
		File file = new File(path);
		if (file.exists()) {
			MiscUtils.deleteFile(file);
		}
		super.run();
	}
}
