/*
 * Gives the ViewPager of GuideActivity three pages. Each page is a new full-size ImageView, added
 * to the container when instantiated and removed when destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnoto.weibo.GuideActivity;
import com.calnoto.weibo.R;

/**
 * Supplies the guide images shown by GuideActivity.
 * 
 */
public final class GuidePagerAdapter extends PagerAdapter {

	final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The view itself serves as the page key, since instantiateItem returns the ImageView it
		// adds.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView shownView = new ImageView(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		shownView.setLayoutParams(params);
		// FIT_XY stretches each guide image to fill the page, whatever its aspect ratio.
		shownView.setScaleType(ImageView.ScaleType.FIT_XY);
		// getCount returns 3, so the pager asks for positions 0 to 2; any other position leaves
		// the view without an image.
		switch (position) {
		case 0:
			shownView.setImageResource(R.drawable.guide_1);
			break;
		case 1:
			shownView.setImageResource(R.drawable.guide_2);
			break;
		case 2:
			shownView.setImageResource(R.drawable.guide_3);
			break;
		case 3:
			shownView.setImageResource(R.drawable.guide_4);
			break;
		}
		container.addView(shownView);
		return shownView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position,
			Object object) {
		// Removing the view passed as the object undoes the addView in instantiateItem.
		container.removeView((View) object);
	}
}
