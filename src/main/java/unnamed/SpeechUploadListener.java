/*
 * Upload callback for recorded voice files. When an upload finishes, the pending message for that
 * file is updated and a private message referencing the uploaded result is sent. On failure,
 * matching pending entries are marked failed and the adapter is refreshed.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListener;

public final class SpeechUploadListener implements UploadListener {

    final DetailPriMsgActivity activity;

    public SpeechUploadListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void uploadProgress(UploadBean uploadBean, String result) {
		
	}

	@Override
	public final String onUploadOver(UploadBean uploadBean, String result) {

		PriMessage unsendMessage = activity.changeMsgState(uploadBean.filePath, result);
		// The second URL is derived by swapping the extension: "a.mp4" becomes "a.jpg", and a
		// result without ".mp4" is passed unchanged.
		activity.sendPrimsgRequest(7, "", "", result, result.replace(".mp4", ".jpg"), unsendMessage);
		return result;
		
	}

	@Override
	public final void onUploadError(UploadBean uploadBean) {
		DetailPriMsgActivity.getLoadingProgress(activity).setVisibility(View.GONE);
		DetailPriMsgActivity.getMenuButton(activity).setVisibility(View.VISIBLE);

		// Pending entries are matched by a negative id and a re-attach URL equal to the uploaded
		// path. A null or empty path skips the scan.
		if (uploadBean.filePath != null && !uploadBean.filePath.equals("")) {
			for (int i = 0; i < DetailPriMsgActivity.getMessageList(activity).size(); i++) {
				if (DetailPriMsgActivity.getMessageList(activity).get(i).getMsgid() < 0
						&& uploadBean.filePath.equals(DetailPriMsgActivity.getMessageList(activity).get(i).getReAttachURL())) {
					DetailPriMsgActivity.getMessageList(activity).get(i).setMsgid(-3);
					DetailPriMsgActivity.getMessageList(activity).get(i).setSendTime(activity.getString(R.string.sending_failed));
				}
			}
		}
		DetailPriMsgActivity.resetFetchingNewer(activity);
		activity.isResending = false;

		if (DetailPriMsgActivity.getMessageAdapter(activity) != null) {
			DetailPriMsgActivity.getMessageAdapter(activity).notifyDataSetChanged();
		}
	}

}
