/*
 * Handles the picture viewer's messages. Code 3 shows whether a save succeeded, code 187 hides the
 * save button, and any other code is ignored; every message is reported as handled.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.viewpic.ViewPicture;

public final class ViewPictureHandler
  implements Handler.Callback
{
  final ViewPicture picture;

  public ViewPictureHandler(ViewPicture paramViewPicture)
  {
    this.picture = paramViewPicture;
  }

  public final boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 3:
      // obj must be a Boolean, as BitmapSaver sends. On success the toast also names the photo
      // folder, followed by one fixed character.
      boolean bool = ((Boolean)paramMessage.obj).booleanValue();
      Toast.makeText(this.picture, bool ? this.picture.getString(R.string.str_save_pic_succ) + MainConstants.URL_PHOTO + "\u4e0b" : this.picture.getString(R.string.str_save_pic_fail), Toast.LENGTH_SHORT).show();
      break;
    case 187:
      ViewPicture.getSaveButton(this.picture).setVisibility(View.GONE);
      break;
    default:
      break;
    }
    return true;
  }
}
