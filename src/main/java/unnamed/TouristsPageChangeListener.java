/*
 * When the tourists ViewPager selects a tab, cancels the in-flight request, moves focus from the
 * old page to the selected one and starts a refresh on a tab with no data.
 */
package unnamed;

import static com.calnoto.weibo.TouristsActivity.getCurrentPage;
import static com.calnoto.weibo.TouristsActivity.getCurrentRequest;
import static com.calnoto.weibo.TouristsActivity.getDataLists;
import static com.calnoto.weibo.TouristsActivity.getListViews;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.calnoto.weibo.TouristsActivity;

public final class TouristsPageChangeListener implements OnPageChangeListener {

	final TouristsActivity activity;

	public TouristsPageChangeListener(TouristsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int positon) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		
		// The pending request is cancelled before focus moves, so it is stopped while the old tab
		// is still current.
		if (getCurrentRequest(activity) != null)
			getCurrentRequest(activity).cancel();
		
		activity.onPauseNineshoot();
		activity.loseFocus(getCurrentPage(activity));
		activity.obtainFocus(position);
		// A null or empty data list for the current page calls setRefresh on that page's list
		// view.
		if (getDataLists(activity).get(getCurrentPage(activity)) == null
				|| getDataLists(activity).get(getCurrentPage(activity)).isEmpty()) {
			getListViews(activity)[getCurrentPage(activity)].setRefresh();
		}

	}

}
