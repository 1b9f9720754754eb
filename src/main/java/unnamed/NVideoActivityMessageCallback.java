/*
 * Receives the result code posted by the audio-mixing thread and routes the user on. A negative
 * code shows a failure toast. Otherwise the screen's origin decides: the share screen opens with
 * the video and draft, or the private-message screen opens and playback ends. Controls are enabled
 * again in every case.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.constants.MainConstants.FROMWHERE;
import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.StringUtils;

import java.util.Date;

/**
 * 回调消息
 *
 */
public final class NVideoActivityMessageCallback implements Handler.Callback{
	final NVideoActivity activity;

	public NVideoActivityMessageCallback(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		LogUtil.e("msg.what=" + msg.what);
		// Negative codes are mix failures, and the code itself is added to the toast text.
		if(msg.what < 0){
			Toast.makeText(activity, "编码失败~" + msg.what, Toast.LENGTH_SHORT).show();
		}else{
			switch (NVideoActivity.getFromWhere(activity)) {
				case FROM_NINE_SHOOT:
				case FROM_DRAFT:
					Intent intent_toShare = new Intent(activity, NineShootShareActivity.class);
					intent_toShare.putExtra("isDraftAct", NVideoActivity.isDraftAct(activity));
					intent_toShare.putExtra("videoBean", NVideoActivity.getVideoBean(activity));
					intent_toShare.putExtra("draftBean", NVideoActivity.getDraft(activity));
					// The share screen always gets the nine-shoot origin, even when this screen
					// was opened from a draft.
					intent_toShare.putExtra("fromWhere", FROMWHERE.FROM_NINE_SHOOT.ordinal());
					// Request code 122 lets the activity tell this result apart when it comes
					// back.
					activity.startActivityForResult(intent_toShare, 122);
					break;

				case FROM_PRI_MSG:
					
					Intent intent = new Intent(activity, DetailPriMsgActivity.class);
					intent.putExtra("nineShootURL", NVideoActivity.getVideoBean(activity).getPublishUrl());
					intent.putExtra("progress", NVideoActivity.getVideoBean(activity).length);
					intent.putExtra("cameraId", NVideoActivity.getVideoBean(activity).cameraId);
					intent.putExtra("createDate", StringUtils.DEFAULT_DATETIME_SDF.format(new Date()) + "");
					activity.startActivity(intent);
					NVideoActivity.finishPlayback(activity);
					break;

				default:
					break;
			}
		}
		NVideoActivity.enableControls(activity);
		// Returning false leaves the message open to the Handler's own handleMessage.
		return false;
	}
}
