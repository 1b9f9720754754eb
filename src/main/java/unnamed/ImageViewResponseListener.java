/*
 * Success listener that casts the response to a Bitmap and sets it on the given ImageView. A
 * response of any other type fails the cast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;

public final class ImageViewResponseListener
  implements Response.Listener
{
  final ImageView imageView;

  public ImageViewResponseListener(ImageView paramImageView)
  {
    this.imageView = paramImageView;
  }

  public final void onResponse(Object paramObject, Request paramRequest)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    this.imageView.setImageBitmap(localBitmap);
  }
}
