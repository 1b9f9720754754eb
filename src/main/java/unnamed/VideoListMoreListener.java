/*
 * Loads the next video page when the list asks for more, showing the progress bar in place of the
 * refresh button.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.VideoListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class VideoListMoreListener implements OnMoreListener {
	final VideoListActivity activity;
	
    public VideoListMoreListener(VideoListActivity outer) {
    	activity = outer;
    }

    public final void onMore() {
		// Without a tag, nothing is requested and the button and progress bar stay as they are.
		if(VideoListActivity.getTag(activity)==null || VideoListActivity.getTag(activity).equals(""))return;
		VideoListActivity.getRefreshButton(activity).setVisibility(View.GONE);
		VideoListActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
	
		VideoListActivity.loadVideos(activity);
    }
}
