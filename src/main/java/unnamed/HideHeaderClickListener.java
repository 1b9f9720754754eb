/*
 * Hides the banner and removes it from the list's headers, clears the showing flag, then recycles
 * the bitmap of each stored ad image view.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.calnoto.weibo.CircleFragment;

import java.util.Set;

/**
 * @description 隐藏轮播图视图点击
 * 
 */
public final class HideHeaderClickListener implements OnClickListener {

	final CircleFragment circleFragment;
	
	public HideHeaderClickListener(CircleFragment circleFragment) {
		this.circleFragment = circleFragment;
	}

	@Override
	public final void onClick(View arg0) {
		CircleFragment.getAdContainer(circleFragment).setVisibility(View.GONE);
		CircleFragment.getListView(circleFragment).removeHeaderView(CircleFragment.getAdContainer(circleFragment));
		CircleFragment.setAdShowing(circleFragment, false);
		// Bitmaps are recycled only after the container is hidden and detached, so no visible view
		// still draws them.
		for (int i : (Set<Integer>) CircleFragment.getAdImageViews(circleFragment).keySet()) {				
			ImageView imageView = (ImageView) CircleFragment.getAdImageViews(circleFragment).get(i);
			CircleFragment.getUiUtils(circleFragment).recycleUsedBitmap(imageView);
		}
	}

}
