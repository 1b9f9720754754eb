/*
 * On pull-to-refresh, reloads the videos from a reset page with a new empty item list, showing
 * progress in place of the refresh button.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.VideoListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class VideoListRefreshListener implements OnRefreshListener {
	final VideoListActivity activity;
	
    public VideoListRefreshListener(VideoListActivity outer) {
    	activity = outer;
    }

    public final void onRefresh() {
		// A null or empty tag skips the reload and leaves the list's refresh state unchanged.
		if(VideoListActivity.getTag(activity)==null || VideoListActivity.getTag(activity).equals(""))return;
		
		VideoListActivity.getRefreshButton(activity).setVisibility(View.GONE);
		VideoListActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
		VideoListActivity.resetPage(activity);
		VideoListActivity.setItems(activity, new ArrayList());
		VideoListActivity.loadVideos(activity);
    }
}
