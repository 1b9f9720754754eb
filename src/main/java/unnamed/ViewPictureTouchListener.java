/*
 * Touch listener for the picture viewer. Action 0 clears the ready flag and records the Y
 * position; action 2 sets the flag once Y has moved more than 10 pixels from it; actions 1 and 3
 * finish the activity while the flag is still false. It returns false, so it never consumes the
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.viewpic.ViewPicture;

public final class ViewPictureTouchListener
  implements View.OnTouchListener
{
  final ViewPicture picture;

  public ViewPictureTouchListener(ViewPicture paramViewPicture)
  {
    this.picture = paramViewPicture;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    case 0:
      ViewPicture.setImageReady(this.picture, false);
      ViewPicture.setSavedScale(this.picture, paramMotionEvent.getY());
      break;
    case 1:
    case 3:
      if (!ViewPicture.isImageReady(this.picture))
        this.picture.finish();
      break;
    case 2:
      // If Y starts at 100 and a later move reaches 111, the difference is 11, which is more than
      // 10, so the flag is set and the end action no longer finishes the activity.
      if (Math.abs(paramMotionEvent.getY() - ViewPicture.getSavedScale(this.picture)) > 10.0F)
        ViewPicture.setImageReady(this.picture, true);
      break;
    default:
      break;
    }
    return false;
  }
}
