/*
 * Writes a bitmap to a JPEG file and passes its path to the media scanner. The scan callback is
 * built with this controller, so it can reach the package-visible handler and pictureSavedListener
 * fields. The whole save and scan path runs on the calling thread, and only the callback that
 * follows the scan comes back later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Saves camera pictures as JPEG files under the public Pictures folder and has the media scanner
 * index them; the listener gets each file's content Uri on the thread that made the controller.
 */
public final class CameraController {

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the controller, so
	 * construction must happen on a thread that has one.
	 */
	final Handler handler = new Handler();
	final GPUImage.OnPictureSavedListener pictureSavedListener;
	private final Context context;

	public CameraController(Context context, GPUImage.OnPictureSavedListener listener) {
		this.context = context;
		this.pictureSavedListener = listener;
	}

	public void savePicture(Bitmap picture, String folderName, String fileName) {
		// Joins folderName and fileName with a slash under the public Pictures directory; for
		// example "app" and "a.jpg" give Pictures/app/a.jpg.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName + "/" + fileName);
		try {
			// If the folder still cannot be created, the FileOutputStream constructor below
			// throws, and the catch logs it.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// Quality is 80 on the 0 to 100 scale; the stream is closed before the scan so the
			// scanner reads the finished file.
			picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			MediaScannerConnection.scanFile(context, new String[] { file.toString() }, null, new MediaScanListener(this));
		} catch (IOException e) {
			// No scan is started on any IOException, so no callback object is created for this
			// file.
			Log.e("CameraController", "savePicture: " + e);
		}
	}
}
