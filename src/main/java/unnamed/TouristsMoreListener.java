/*
 * Passes a tourists list's load-more event to the activity's static loadWeibo helper.
 */
package unnamed;

import static com.calnoto.weibo.TouristsActivity.loadWeibo;

import com.calnoto.weibo.TouristsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class TouristsMoreListener implements OnMoreListener {

	final TouristsActivity activity;

	public TouristsMoreListener(TouristsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMore() {
		loadWeibo(activity);
	}

}
