/*
 * Turns a detected long press into a call to the attacher's long-click listener, passing the
 * attached image view. Nothing happens while no listener is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.calnoto.weibo.viewpic.PhotoViewAttacher;

public final class PhotoLongPressListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoViewAttacher attacher;

	public PhotoLongPressListener(PhotoViewAttacher photoViewAttacher) {
		this.attacher = photoViewAttacher;
	}

    @Override
    public final void onLongPress(MotionEvent e) {
    	if(PhotoViewAttacher.getLongClickListener(attacher) != null) {
    		PhotoViewAttacher.getLongClickListener(attacher).onLongClick(attacher.getImageView());
        }
    }
}
