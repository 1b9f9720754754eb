/*
 * Load-more callback for the message list. It reads the other user's id from the activity's
 * current session message on every call.
 */
package unnamed;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.myview.PullToMoreListView.OnMoreListener;

/**
 * Stops any audio the adapter is playing before loading older messages for the session's other
 * user.
 */
public final class DetailPriMsgLoadMoreListener implements OnMoreListener {

    final DetailPriMsgActivity activity;

    public DetailPriMsgLoadMoreListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onMore() {
		// The adapter may not exist yet, so playback is stopped only when one is present.
		if (DetailPriMsgActivity.getMessageAdapter(activity) != null) {
			DetailPriMsgActivity.getMessageAdapter(activity).destoryPlay();
		}
		
		// getSessionMessage must be non-null here, since nothing guards the getOtheruserid call.
		DetailPriMsgActivity.loadOlderMessages(activity, DetailPriMsgActivity.getSessionMessage(activity).getOtheruserid());
	}

}
