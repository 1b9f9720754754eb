/*
 * Turns upload result codes into app state changes. Code 10 finishes a successful upload by
 * broadcasting a stop for its draft and deleting the draft. Code 11 handles a failure: for upload
 * types 30 and 10 with a draft, it saves the draft back as failed and drops the task. Codes 25 and
 * 31 announce a finished private-message picture or voice upload and clear its task. Every branch
 * reads the upload bean from the UploadListenerImp passed to the constructor. The method always
 * returns false, so the Handler's own handleMessage still runs.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.utils.DataCache;

public class UploadResultCallback implements Handler.Callback{

	final UploadListenerImp listener;
	
	public UploadResultCallback(UploadListenerImp listener){
		this.listener = listener;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		Intent intent;
		switch (msg.what) {
		// The stop broadcast carries the draft id, and draftBean must be non-null here or this
		// branch throws before the draft is deleted.
		case 10:
			// 中断上传进程
			UploadListenerImp.getContext(listener).sendBroadcast(
					new Intent("com.calnoto.draft.stopupload")
							.putExtra("com.calnoto.draft.stopupload",
									listener.uploadBean.draftBean.getId()));
			// 删除草稿箱记录
			DB.getInstance(UploadListenerImp.getContext(listener))
					.deleteDraft(listener.uploadBean.draftBean);
			Toast.makeText(
					CalnotoApp.getInstance(),
					CalnotoApp.getInstance()
							.getString(R.string.video_upload_success),
					Toast.LENGTH_SHORT).show();
			break;
		case 11:
			// Types 30 and 10 take the same steps in the same order; only the toast text and where
			// the toast is shown differ. The draft is marked failed and inserted, its task is
			// removed, its upload row is deleted, an error broadcast with the draft id and a
			// failure-flag broadcast go out, and the flag is also set on the shared DataCache
			// intent.
			if (listener.uploadBean.uploadType == 30
					&& listener.uploadBean.draftBean != null) {
				// The status is stored as the ordinal of DRAFT_UPLOADFAIL, so reordering
				// DRAFTSTATUS would change the meaning of rows already saved.
				listener.uploadBean.draftBean
						.setStatus(DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
				DB.getInstance(CalnotoApp.getInstance()).insertDraft(
						listener.uploadBean.draftBean);
				UploadManager.getInstance().removeUploadTaskByDraftBean(
						listener.uploadBean.draftBean);
				DB.getInstance(CalnotoApp.getInstance()).delUploadBeanById(
						listener.uploadBean.Id);
				Toast.makeText(CalnotoApp.getInstance(),
						"9秒拍上传失败，已保存到草稿箱。", Toast.LENGTH_LONG).show();
				UploadListenerImp.getContext(listener).sendBroadcast(
						new Intent("com.calnoto.draft.errorupload").putExtra(
								"com.calnoto.draft.errorupload",
								listener.uploadBean.draftBean.getId()));
				UploadListenerImp.getContext(listener).sendBroadcast(
						new Intent("com.calnoto.haveuploadninefailed"));
				// Setting the flag on the shared intent keeps it available after the broadcast has
				// been delivered.
				DataCache.getIntent().putExtra(
						"com.calnoto.haveuploadninefailed", true);
			} else if (listener.uploadBean.uploadType == 10
					&& listener.uploadBean.draftBean != null) {
				listener.uploadBean.draftBean
						.setStatus(DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal());
				DB.getInstance(CalnotoApp.getInstance()).insertDraft(
						listener.uploadBean.draftBean);
				UploadManager.getInstance().removeUploadTaskByDraftBean(
						listener.uploadBean.draftBean);
				DB.getInstance(CalnotoApp.getInstance()).delUploadBeanById(
						listener.uploadBean.Id);
				UploadListenerImp.getContext(listener).sendBroadcast(
						new Intent("com.calnoto.draft.errorupload").putExtra(
								"com.calnoto.draft.errorupload",
								listener.uploadBean.draftBean.getId()));
				UploadListenerImp.getContext(listener).sendBroadcast(
						new Intent("com.calnoto.haveuploadninefailed"));
				DataCache.getIntent().putExtra(
						"com.calnoto.haveuploadninefailed", true);
				Toast.makeText(CalnotoApp.getInstance(),
						"视频上传失败，已保存到草稿箱。", Toast.LENGTH_LONG).show();
			} else {
				// Any other upload type, or a missing draft, only shows a generic failure toast
				// and leaves the task and its upload row in place.
				Toast.makeText(CalnotoApp.getInstance(), "上传失败！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 25:// 私信上传文件回调
			intent = new Intent();
			intent.setAction("com.calnoto.primsg.upload");
			// The extra holds the literal string "null", not a null value; only the key name
			// differs from the voice case below.
			intent.putExtra("primsgPicturePath", "null");
			intent.putExtra("srcPath", listener.uploadBean.filePath);
			intent.putExtra("identification", listener.uploadBean.identification);
			CalnotoApp.getInstance().sendBroadcast(intent);
			// 私信上传完成删除上传任务
			UploadManager.getInstance().removeUploadTaskById(
					listener.uploadBean.Id);
			// The task is removed from UploadManager and its row from the database, so neither the
			// in-memory queue nor storage keeps the finished upload.
			DB.getInstance(CalnotoApp.getInstance()).delUploadBeanById(
					listener.uploadBean.Id);
			break;
		// Same steps as case 25, for a voice upload, using the primsgSpeechPath key.
		case 31:
			intent = new Intent();
			intent.setAction("com.calnoto.primsg.upload");
			intent.putExtra("primsgSpeechPath", "null");
			intent.putExtra("srcPath", listener.uploadBean.filePath);
			intent.putExtra("identification", listener.uploadBean.identification);
			CalnotoApp.getInstance().sendBroadcast(intent);
			// 私信上传完成删除上传任务
			UploadManager.getInstance().removeUploadTaskById(
					listener.uploadBean.Id);
			DB.getInstance(CalnotoApp.getInstance()).delUploadBeanById(
					listener.uploadBean.Id);
			break;
		}
		return false;
	}

}
