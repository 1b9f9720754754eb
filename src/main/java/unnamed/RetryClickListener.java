/*
 * Handles clicks on the failure title set by ImageLoadListener by finishing the picture screen.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final ImageLoadListener imageLoadListener;
	
	RetryClickListener(ImageLoadListener imageLoadListener2) {
		this.imageLoadListener = imageLoadListener2;
	}
	
	@Override
	public final void onClick(View v) {
		imageLoadListener.pagerAdapter.picture.finish();
    }
}
