/*
 * Loads a photo folder's cover bitmap off the UI thread and shows it in a list cell.
 * doInBackground takes the folder position as its first Integer argument, picks that folder's
 * first file path, gets the bitmap through the adapter and stores it in the album screen's shared
 * bitmap cache keyed by path. onPostExecute then sets the bitmap on the weakly held ImageView, but
 * only when the adapter still maps that view to this task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.adapter.FolderAdapter;
import com.calnoto.weibo.bean.PhotoFolder;
import com.calnoto.weibo.bean.PicAttachment;

import java.lang.ref.WeakReference;

public final class FolderCoverLoadTask extends AsyncTask
{
  final FolderAdapter folderAdapter;
  /**
   * Null until doInBackground runs; exposed through getImagePath.
   */
  private String imagePath = null;
  /**
   * Weak, so a pending task does not keep the view alive.
   */
  private final WeakReference imageViewRef;

  public static String getImagePath(FolderCoverLoadTask paramFolderCoverLoadTask)
  {
    return paramFolderCoverLoadTask.imagePath;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    imagePath = ((PicAttachment)((PhotoFolder)FolderAdapter.getList(this.folderAdapter).get(arrayOfInteger[0])).getFilePaths().get(0)).getPath();
    Bitmap localBitmap = this.folderAdapter.getBitmapFromUrl(imagePath);
    AlbumActivity.bitmapCaches.put(imagePath, localBitmap);
    return localBitmap;
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    // A cancelled task passes null on, clearing the cell rather than showing its bitmap.
    if (isCancelled())
      localBitmap = null;
    if (this.imageViewRef != null)
    {
      ImageView localImageView = (ImageView)this.imageViewRef.get();
      FolderAdapter localFolderAdapter = this.folderAdapter;
      // only show the bitmap if the view is still bound to this task
      if (this == FolderAdapter.getLoadTask(localImageView))
        localImageView.setImageBitmap(localBitmap);
    }
    super.onPostExecute(localBitmap);
  }

  public FolderCoverLoadTask(FolderAdapter paramFolderAdapter, ImageView paramImageView)
  {
    this.folderAdapter = paramFolderAdapter;
    this.imageViewRef = new WeakReference(paramImageView);
  }
}
