/*
 * Closes the picture screen when the photo is tapped, whatever the tap position;
 * PicturePagerAdapter attaches it to each non-GIF page.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.viewpic.PhotoViewAttacher;

final class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
	final PicturePagerAdapter pagerAdapter;
    
    PhotoTapFinishListener(PicturePagerAdapter picturePagerAdapter) {
        this.pagerAdapter = picturePagerAdapter;
    }
    
    @Override
    public final void onPhotoTap(View view, float x, float y) {
        pagerAdapter.picture.finish();
    }
}
