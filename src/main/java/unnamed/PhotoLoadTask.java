/*
 * Background task that fetches a bitmap for one URL through PhotoAdapter.getBitmapFromUrl and puts
 * it into a weakly held ImageView. On completion the bitmap is set only if
 * PhotoAdapter.getLoadImageTask2 returns this very task for that view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.calnoto.weibo.adapter.PhotoAdapter;

import java.lang.ref.WeakReference;

public final class PhotoLoadTask extends AsyncTask<String, Void, Bitmap>
{
  final PhotoAdapter adapter;
  private final WeakReference<ImageView> imageViewRef;
  /**
   * Null until doInBackground runs, then the URL passed as the first execute argument; getUrl
   * returns it.
   */
  private String url;

  public PhotoLoadTask(PhotoAdapter paramPhotoAdapter, ImageView paramImageView)
  {
    this.adapter = paramPhotoAdapter;
    this.url = null;
    this.imageViewRef = new WeakReference(paramImageView);
  }

  public static String getUrl(PhotoLoadTask paramPhotoLoadTask)
  {
    return paramPhotoLoadTask.url;
  }

  @Override
  protected final Bitmap doInBackground(String[] paramArrayOfString)
  {
    this.url = paramArrayOfString[0];
    return this.adapter.getBitmapFromUrl(this.url);
  }

  @Override
  protected final void onPostExecute(Bitmap paramBitmap)
  {
    // A cancelled task passes null, so if it is still the view's task the view is cleared rather
    // than given the fetched image.
    if (isCancelled())
      paramBitmap = null;
    if (this.imageViewRef != null)
    {
      ImageView localImageView = (ImageView)this.imageViewRef.get();
      PhotoAdapter localPhotoAdapter = this.adapter;
      PhotoLoadTask localPhotoLoadTask = PhotoAdapter.getLoadImageTask2(localImageView);
      if (this == localPhotoLoadTask)
        localImageView.setImageBitmap(paramBitmap);
    }
    super.onPostExecute(paramBitmap);
  }
}
