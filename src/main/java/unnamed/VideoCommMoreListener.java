/*
 * Loads further comments when the pull list asks for more, without touching the existing list,
 * adapter or page counter.
 */
package unnamed;

import com.calnoto.weibo.VideoCommListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class VideoCommMoreListener implements OnMoreListener {
	final VideoCommListActivity activity;
	
    public VideoCommMoreListener(VideoCommListActivity outer) {
    	activity = outer;
    }

    public final void onMore() {
	VideoCommListActivity.loadComments(activity);
    }
}
