/*
 * Each time a page is selected, redraws the dot indicator for that page and shows or hides the
 * skip button; the scroll callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.calnoto.weibo.GuideActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.UIUtils;

/**
 * Updates the page indicator and skip button of GuideActivity.
 * 
 */
public final class GuidePageChangeListener implements
		OnPageChangeListener {

	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int pos) {
		// Positions outside 0 to 3 are ignored.
		if (pos >= 0 && pos <= 3) {
			GuideActivity.getViewPager(activity).setCurrentItem(pos);
			// drawPoint gets 4 dots, the selected position, the two dot drawables and 10 as its
			// last argument, and its bitmap replaces the indicator image.
			Bitmap bitIndicator = UIUtils.drawPoint(4, pos, activity, R.drawable.btn1, R.drawable.btn0, 10);
			GuideActivity.getPointIndicator(activity).setImageBitmap(bitIndicator);
			// Only page 2 shows the skip button; the indicator is hidden on every selected page,
			// page 2 included.
			if (pos == 2) {
				GuideActivity.getSkipButton(activity).setVisibility(View.VISIBLE);
				GuideActivity.getPointIndicator(activity).setVisibility(View.GONE);
			} else {
				GuideActivity.getSkipButton(activity).setVisibility(View.GONE);
				GuideActivity.getPointIndicator(activity).setVisibility(View.GONE);
			}
		}
	}
}
