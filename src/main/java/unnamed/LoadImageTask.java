/*
 * Thumbnail loader for PhotoAdapter. doInBackground records the path and calls the adapter's
 * getBitmapFromUrl. onPostExecute checks through PhotoAdapter.getLoadImageTask2 that the view
 * still belongs to this task before setting the image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.calnoto.weibo.adapter.PhotoAdapter;

import java.lang.ref.WeakReference;

/**
 * Loads one photo thumbnail off the UI thread. The view is held weakly and gets the bitmap only
 * if it is still bound to this task.
 */
public final class LoadImageTask extends AsyncTask {

	final PhotoAdapter photoAdapter;
	private String url = null;
	/**
	 * Weak, so a view that is destroyed while the load runs can still be collected; a cleared
	 * reference skips the update.
	 */
	private final WeakReference imageViewRef;

	public LoadImageTask(PhotoAdapter photoAdapter, ImageView imageView) {
		this.photoAdapter = photoAdapter;
		this.imageViewRef = new WeakReference(imageView);
	}

	/**
	 * The path being loaded; null until doInBackground has started.
	 */
	public static String getUrl(LoadImageTask task) {
		return task.url;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		url = (String) params[0];
		return photoAdapter.getBitmapFromUrl(url);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A cancelled task passes null, which clears the image if the view is still bound to this
		// task.
		Bitmap bitmap = isCancelled() ? null : (Bitmap) result;
		ImageView imageView = (ImageView) imageViewRef.get();
		if (imageView != null && this == PhotoAdapter.getLoadImageTask2(imageView)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
