/*
 * Runs a save job for the picture viewer. It writes the current bitmap as a JPEG under
 * MainConstants.URL_PHOTO, creating the folder if needed, then posts message 3 with obj true to
 * the viewer's handler.
 */
package unnamed;

import android.os.Message;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.BitmapUtil;
import com.calnoto.weibo.viewpic.ViewPicture;

import java.io.File;

public final class BitmapSaver
  implements Runnable
{
  final ViewPicture picture;

  public BitmapSaver(ViewPicture paramViewPicture)
  {
    this.picture = paramViewPicture;
  }

  public final void run()
  {
    // The file name is the link's hashCode, so a hash of -42 gives -42.jpg and the minus sign is
    // kept.
    String str = String.valueOf(ViewPicture.getPictureLink(this.picture).hashCode());
    File localFile = new File(MainConstants.URL_PHOTO);
    if (!localFile.exists())
      localFile.mkdirs();
    BitmapUtil.createFileByBitmap(ViewPicture.getCurrentBitmap(this.picture), MainConstants.URL_PHOTO + "/" + str + ".jpg");
    Message localMessage = new Message();
    localMessage.obj = true;
    localMessage.what = 3;
    ViewPicture.getHandler(this.picture).sendMessage(localMessage);
  }
}
