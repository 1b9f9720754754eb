/*
 * Runnable that, when run, writes the byte array it was built with to the given path through
 * FileUtils.
 */
package unnamed;

import com.calnoto.medialib.util.FileUtils;

public final class FileWriteTask implements Runnable
{
	final String	filePath;

	final byte[]	data;

	public FileWriteTask(String filePath, byte[] data)
	{
		this.filePath = filePath;
		this.data = data;
	}

	@Override
	public final void run()
	{
		FileUtils.writeToFile(this.filePath, this.data);
	}
}
