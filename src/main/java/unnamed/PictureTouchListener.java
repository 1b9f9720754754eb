/*
 * Closes the picture screen on a short tap over a GIF WebView. The finger must stay within 10 px
 * vertically and lift within 300 ms, so 250 ms with 6 px of drift closes it, but 12 px or 350 ms
 * does not. Returning false leaves every event to the WebView as well.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class PictureTouchListener implements View.OnTouchListener {
	final PicturePagerAdapter pagerAdapter;
	
	PictureTouchListener(PicturePagerAdapter picturePagerAdapter) {
		this.pagerAdapter = picturePagerAdapter;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pagerAdapter.moved = false;
			pagerAdapter.touchY = event.getY();
			pagerAdapter.picture.lastTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			if (!pagerAdapter.moved
					&& System.currentTimeMillis() - pagerAdapter.picture.lastTime < 300) {
				pagerAdapter.picture.finish();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getY() - pagerAdapter.touchY) > 10) {
				pagerAdapter.moved = true;
			}
			break;
		}
		return false;
	}
}
