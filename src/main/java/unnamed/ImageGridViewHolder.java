/*
 * Per-cell cache of a grid image's thumbnail and mark views, plus the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;

import com.calnoto.weibo.adapter.ImageGridAdapter;

public final class ImageGridViewHolder
{
  public ImageView markView;
  public ImageView thumbView;
  final ImageGridAdapter imageGridAdapter;

  public ImageGridViewHolder(ImageGridAdapter paramImageGridAdapter)
  {
    this.imageGridAdapter = paramImageGridAdapter;
  }
}
