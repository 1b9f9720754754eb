/*
 * Glide callback for one pager page. On success it shows the bitmap, keeps it as the picture's
 * snapshot when that page is the one to save, and hides the status title. On failure it shows a
 * failure title that finishes the screen when tapped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

final class ImageLoadListener implements RequestListener<Bitmap> {
	final int position;
	final ImageView imageView;
	final PicturePagerAdapter pagerAdapter;
	ImageLoadListener(PicturePagerAdapter picturePagerAdapter, int i, ImageView imageView2) {
		this.pagerAdapter = picturePagerAdapter;
		this.position = i;
		this.imageView = imageView2;
	}
	
	@Override
	public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, 
			DataSource dataSource, boolean isFirstResource) {
		Bitmap resource1 = resource;
		// In single mode there is only one page, so its bitmap always becomes the snapshot; in
		// other modes only the currently selected page replaces it.
		if ("single".equals(MultipleScrollPicture.getMode(pagerAdapter.picture))) {
			MultipleScrollPicture.setDrawingCache(pagerAdapter.picture, resource1);
        }
		if(MultipleScrollPicture.getCurrentIndex(pagerAdapter.picture) == position) {
			MultipleScrollPicture.setDrawingCache(pagerAdapter.picture, resource1);
	    }
		imageView.setImageBitmap(resource1);
		if (MultipleScrollPicture.getTitleView(pagerAdapter.picture) != null) {
			MultipleScrollPicture.getTitleView(pagerAdapter.picture).setVisibility(View.GONE);
		}
		LogUtil.d("onResourceReady resource1:"+ resource1 +" bitmap.w" + resource1.getWidth() + " bitmap.h" + resource1.getHeight() + " multipleImage.w:" + imageView.getWidth() + " multipleImage.h:" + imageView.getHeight());
		// Returning false lets Glide still hand the resource to its target after this callback.
		return false;
	}
	
	@Override
	public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
		if (MultipleScrollPicture.getTitleView(pagerAdapter.picture) != null) {
			MultipleScrollPicture.getTitleView(pagerAdapter.picture).setVisibility(View.VISIBLE);
			MultipleScrollPicture.getTitleView(pagerAdapter.picture).setText("加载失败");
			// RetryClickListener reaches the pager through this listener; its click finishes the
			// picture screen.
			MultipleScrollPicture.getTitleView(pagerAdapter.picture).setOnClickListener(new RetryClickListener(this));
		}
		return false;
	}
}
