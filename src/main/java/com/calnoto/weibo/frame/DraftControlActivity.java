/*
 * Activity base that announces draft uploads through broadcasts keyed by the draft's id: a start,
 * progress updates and an error.
 */
package com.calnoto.weibo.frame;

import android.content.Intent;

import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.utils.BaseActivity;

public abstract class DraftControlActivity extends BaseActivity {

	protected DraftBean draftBeanC = null;
	
	public void startSendDraftData(final boolean isdraft, final DraftBean bean) {
		if (isdraft) { // 草稿发送
			draftBeanC = bean;
		} else {
			// For a new post the subclass saves a temporary draft; sendStartBroadcast reads
			// draftBeanC next, so it must be set by then.
			saveTempDraft();
		}
		sendStartBroadcast();
	}
	
	public void completeSendDraftData() {
		
	}
	
	protected void sendStartBroadcast() {
		sendBroadcast(new Intent("com.calnoto.draft.startupload").putExtra("com.calnoto.draft.startupload", draftBeanC.getId()));
	}
	
	protected abstract void saveTempDraft();
	
	public void updateDraftDataProgress(final String progress) {
		if (draftBeanC != null) {
			// Skipped while no draft is set. Progress uses the extra keys beanid and progress,
			// while start and error use their action name as the key.
			Intent intent = new Intent("com.calnoto.draft.uploading");
			intent.putExtra("beanid", draftBeanC.getId());
			intent.putExtra("progress", progress);
			sendBroadcast(intent);
		}
	}
	
	public void sendErrorBroadcast() {
		if (draftBeanC != null) {
			sendBroadcast(new Intent("com.calnoto.draft.errorupload").putExtra("com.calnoto.draft.errorupload", draftBeanC.getId()));
		}
	}
}
