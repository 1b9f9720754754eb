/*
 * Background task that writes the edit activity's bitmap as a full-quality JPEG into the local
 * folder under the given name. Once that finishes, the UI thread dismisses the progress dialog,
 * returns the file path and photo index with result code 131, and finishes the activity. The
 * result is set whether or not the write succeeded, because saveBitmap catches its own exceptions.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calnoto.weibo.PhotoEditActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class SaveBitmapTask extends AsyncTask
{
  final PhotoEditActivity activity;
  /**
   * Name of the file inside MainConstants.URL_LOCAL; it is also used to build the returned path.
   */
  final String fileName;
  final ProgressDialog dialog;

  public SaveBitmapTask(PhotoEditActivity paramPhotoEditActivity, String paramString, ProgressDialog paramProgressDialog)
  {
    this.activity = paramPhotoEditActivity;
    this.fileName = paramString;
    this.dialog = paramProgressDialog;
  }

  protected final Void doInBackground(Object[] paramArrayOfObject)
  {
    return saveBitmap();
  }

  protected final void onPostExecute(Object paramObject)
  {
    Void localVoid = (Void)paramObject;
    this.dialog.dismiss();
    Intent localIntent = new Intent();
    // The returned path is the local folder, a slash and the file name, so folder /x with name
    // a.jpg gives /x/a.jpg.
    localIntent.putExtra("primsgPath", MainConstants.URL_LOCAL + "/" + this.fileName);
    localIntent.putExtra("currentindex", PhotoEditActivity.getPhotoIndex(this.activity));
    this.activity.setResult(131, localIntent);
    this.activity.finish();
    super.onPostExecute(localVoid);
  }

  private Void saveBitmap()
  {
    try
    {
      // without the folder the file stays null and opening it fails into the outer catch
      File localFile = MiscUtils.bIfExistFolder(MainConstants.URL_LOCAL) ? new File(MainConstants.URL_LOCAL, this.fileName) : null;
      BufferedOutputStream localBufferedOutputStream;
      try
      {
        localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(localFile));
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        // When the file cannot be opened the bitmap is recycled but the field keeps it, so the
        // null stream is what stops the compression below.
        if (this.activity.bitmap != null)
          this.activity.bitmap.recycle();
        localFileNotFoundException.printStackTrace();
        localBufferedOutputStream = null;
      }
      if ((this.activity.bitmap != null) && (localBufferedOutputStream != null))
      {
        // Quality 100 is the highest JPEG quality; the stream is closed only after compression
        // returns.
        this.activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, localBufferedOutputStream);
        localBufferedOutputStream.close();
      }
    }
    catch (Exception localException)
    {
      // Any other exception, including one from compress or close, recycles the bitmap and clears
      // the field.
      if (this.activity.bitmap != null)
        this.activity.bitmap.recycle();
      this.activity.bitmap = null;
    }
    // The Void result carries nothing; onPostExecute does not use it for anything but the super
    // call.
    return null;
  }
}
