/*
 * Handles the video source dialog. Index 0 asks the system for any video through
 * ACTION_GET_CONTENT, started from the activity's host context with request code 4, so the pick
 * comes back to that context's onActivityResult. Other indexes do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.ActivitesDetailActivity;

public final class VideoPickDialogListener implements
		DialogInterface.OnClickListener {
	final ActivitesDetailActivity activity;

	public VideoPickDialogListener(final ActivitesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		switch (which) {
		// 选择本地视频
		case 0:
			Intent getVideo = new Intent(Intent.ACTION_GET_CONTENT);
			getVideo.setType("video/*");
			((Activity) ActivitesDetailActivity.getHostContext(activity)).startActivityForResult(getVideo,
					4);
			break;
		default:
			break;
		}

	}
}
