/*
 * Wraps one setImageRotateBitmapResetBase call with its arguments so it can be posted and run
 * later on the image view.
 */
package unnamed;

import com.calnoto.weibo.viewpic.ImageViewTouchBase;
import com.calnoto.weibo.viewpic.RotateBitmap;

public final class SetRotateBitmapRunnable implements Runnable {
    final ImageViewTouchBase imageView;
    final RotateBitmap bitmap;
    final boolean reset;
    
    public SetRotateBitmapRunnable(ImageViewTouchBase imageView2,
            RotateBitmap bitmap2, boolean reset2) {
        this.imageView = imageView2;
        this.bitmap = bitmap2;
        this.reset = reset2;
    }

    @Override
    public final void run() {
        this.imageView.setImageRotateBitmapResetBase(this.bitmap, this.reset);
    }
}
