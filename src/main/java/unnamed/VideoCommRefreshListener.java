/*
 * Restarts the comment list from a reset page on pull-to-refresh.
 */
package unnamed;

import com.calnoto.weibo.VideoCommListActivity;
import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class VideoCommRefreshListener implements OnRefreshListener {
    final VideoCommListActivity activity;
	
    public VideoCommRefreshListener(VideoCommListActivity outer) {
    	activity = outer;
    }

    public final void onRefresh() {
	// The adapter is dropped along with the list so the response listener builds a fresh one
	// around the new list instead of notifying the old one.
	VideoCommListActivity.setComments(activity, new ArrayList());
	VideoCommListActivity.setAdapter(activity, (VideoCommAdapter) null);
	VideoCommListActivity.resetPage(activity);
	VideoCommListActivity.loadComments(activity);
    }
}
