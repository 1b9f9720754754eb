/*
 * Opens the multi-picture viewer at the tapped grid position, passing the adapter's whole image
 * list and the flag multiple.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.adapter.ImageGridAdapter;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

public final class ImageGridClickListener
  implements View.OnClickListener
{
  final ImageGridAdapter imageGridAdapter;
  final int position;

  public ImageGridClickListener(ImageGridAdapter paramImageGridAdapter, int paramInt)
  {
    this.imageGridAdapter = paramImageGridAdapter;
    // The position is captured at construction and never read from the tapped view, so it stays
    // tied to the cell it was built for.
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(ImageGridAdapter.getContext(this.imageGridAdapter), MultipleScrollPicture.class);
    localIntent.putExtra("position", this.position);
    localIntent.putExtra("imgGridList", ImageGridAdapter.getImages(this.imageGridAdapter));
    localIntent.putExtra("flag", "multiple");
    ImageGridAdapter.getContext(this.imageGridAdapter).startActivity(localIntent);
  }
}
