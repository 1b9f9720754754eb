/*
 * Handles a broadcast with the result of a picture or speech upload for a private message shown in
 * DetailPriMsgActivity. It always hides the loading progress and shows the menu button first. It
 * then acts only when the intent is present, the activity is not exiting, and the intent names the
 * other user of the open session. A path of "null" reports the send as failed, and a non-empty
 * path sends the message request with that path. isResending is set to false on return, whichever
 * branch ran.
 */
package unnamed;

import android.view.View;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.bean.PriMessage;

public final class DetailPriMsgReceiver extends BroadcastReceiver
{
	public DetailPriMsgReceiver(DetailPriMsgActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * The byte argument is ignored; this delegates to the one-argument constructor.
	 */
	public DetailPriMsgReceiver(DetailPriMsgActivity detailprimsgactivity, byte byte0)
	{
		this(detailprimsgactivity);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		DetailPriMsgActivity.getLoadingProgress(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getMenuButton(activity).setVisibility(View.VISIBLE);
		if(intent != null && !DetailPriMsgActivity.isExiting(activity))
		{
			int i = intent.getIntExtra("identification", 0);
			// A missing extra gives 0, which fails the i > 0 test, so such broadcasts and
			// broadcasts for another user's session change nothing beyond the two views above.
			if(i > 0 && i == DetailPriMsgActivity.getSessionMessage(activity).getOtheruserid())
			{
				String picturePath = intent.getStringExtra("primsgPicturePath");
				String speechPath = intent.getStringExtra("primsgSpeechPath");
				// The picture path is checked before the speech path, so an intent carrying both
				// is handled as a picture; pictures pass type code 2 and speech passes 6.
				if(picturePath != null)
				{
					if(picturePath.equals("null"))
					{
						activity.isResending = false;
						DetailPriMsgActivity.resetFetchingNewer(activity);
						activity.sendMsgFailed(2, intent.getStringExtra("srcPath"));
					} else
					{
						PriMessage primessage = activity.changeMsgState(intent.getStringExtra("srcPath"), picturePath);
						// An empty path still updates the message state through changeMsgState but
						// sends nothing; in the picture branch it also calls resetFetchingNewer.
						if(!picturePath.equals(""))
						{
							activity.isResending = true;
							activity.sendPrimsgRequest(2, "", "", picturePath, "", primessage);
						} else
						{
							DetailPriMsgActivity.resetFetchingNewer(activity);
						}
					}
				} else
				if(speechPath != null)
				{
					if(speechPath.equals("null"))
					{
						activity.isResending = false;
						activity.sendMsgFailed(6, intent.getStringExtra("srcPath"));
					} else
					{
						PriMessage primessage = activity.changeMsgState(intent.getStringExtra("srcPath"), speechPath);
						if(!speechPath.equals(""))
						{
							activity.isResending = true;
							activity.sendPrimsgRequest(6, "", intent.getStringExtra("primsgSpeechTimelength"), speechPath, "", primessage);
						}
					}
				}
			}
		}
		activity.isResending = false;
	}

    final DetailPriMsgActivity activity;
}
