/*
 * Handles pull-to-refresh for one tourists tab by resetting that tab's page number to 1, replacing
 * its cached data with an empty list and loading again.
 */
package unnamed;

import static com.calnoto.weibo.TouristsActivity.getCurrentPage;
import static com.calnoto.weibo.TouristsActivity.getDataLists;
import static com.calnoto.weibo.TouristsActivity.getPageNumbers;
import static com.calnoto.weibo.TouristsActivity.loadWeibo;

import com.calnoto.weibo.TouristsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class TouristsRefreshListener implements OnRefreshListener {

	final TouristsActivity activity;
	final int tabIndex;

	public TouristsRefreshListener(TouristsActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onRefresh() {
		getPageNumbers(activity)[tabIndex] = 1;
		getDataLists(activity).put(tabIndex, new ArrayList());
		// loadWeibo takes no tab index, and the response listener reads the current page's
		// counter, so that counter is reset as well.
		getPageNumbers(activity)[getCurrentPage(activity)] = 1;
		loadWeibo(activity);
	}

}
