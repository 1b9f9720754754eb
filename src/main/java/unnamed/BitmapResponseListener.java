/*
 * Success listener for the picture viewer that receives a decoded bitmap, hides one image view,
 * shows the container, stores the bitmap as the viewer's current one, puts it into the switcher's
 * next view and then advances to that view.
 */
package unnamed;

import android.view.View;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.viewpic.ImageViewTouch;
import com.calnoto.weibo.viewpic.ViewPicture;

public final class BitmapResponseListener
  implements Response.Listener
{
  final ViewPicture picture;

  public BitmapResponseListener(ViewPicture paramViewPicture)
  {
    this.picture = paramViewPicture;
  }

  public final void onResponse(Object paramObject, Request paramRequest)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    ViewPicture.getImageView(this.picture).setVisibility(View.GONE);
    ViewPicture.getContainer(this.picture).setVisibility(View.VISIBLE);
    // BitmapSaver later reads this same stored bitmap when it writes the picture to disk.
    ViewPicture.setCurrentBitmap(this.picture, localBitmap);
    ((ImageViewTouch)ViewPicture.getImageSwitcher(this.picture).getNextView()).setImageBitmap(localBitmap);
    ViewPicture.getImageSwitcher(this.picture).showNext();
  }
}
