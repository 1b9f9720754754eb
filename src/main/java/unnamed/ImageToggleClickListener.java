/*
 * Cycles an image view through images on successive clicks and removes the view from its layout
 * once the last image has been passed.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageToggleClickListener implements View.OnClickListener {
	
	final ImageView imageView;
	final int[] imageResIds;
	final FrameLayout layout;
	public ImageToggleClickListener(ImageView imageView2, int[] imgId, FrameLayout frameLayout) {
		this.imageView = imageView2;
		this.imageResIds = imgId;
		this.layout = frameLayout;
	}

	@Override
	public final void onClick(View v) {
		// The tag must already hold an Integer resource id. Starting from tag imgId[0], the clicks
		// show imgId[1], then imgId[2], and the next click removes the view.
		int flag = (Integer) imageView.getTag();
		if (imageResIds[0] == flag) {
			imageView.setImageResource(imageResIds[1]);
			imageView.setTag(imageResIds[1]);
		} else if (flag == imageResIds[1]) {
			imageView.setImageResource(imageResIds[2]);
			imageView.setTag(imageResIds[2]);
		} else {
			layout.removeView(imageView);
		}
	}
}
