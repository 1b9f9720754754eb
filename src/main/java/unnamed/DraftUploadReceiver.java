/*
 * Tracks draft upload broadcasts for DraftActivity, choosing the branch by the intent action.
 * Start and stop change the activity's sending count and uploading flag. Error resets the draft's
 * marker and flags the draft, and start-task stores the upload task id on the bean. Uploading and
 * upload-over update the bean and post codes 3 and 4 to statusHandler, which DraftHandler handles.
 * Per-draft markers are extras in the activity's own Intent, keyed by the key prefix followed by
 * the bean id.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.utils.DataCache;
import com.calnoto.weibo.utils.LogUtil;

public final class DraftUploadReceiver extends BroadcastReceiver
{

    public DraftUploadReceiver(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        LogUtil.i("DraftReceiver : DraftReceiver");
        // getAction is called without a null check, so every delivered intent must carry an
        // action; actions matching none of the six strings are ignored.
        if(intent.getAction().equals("com.calnoto.draft.startupload"))
        {
        	String s = null;
            LogUtil.i("DraftReceiver : DraftReceiver_startUploadDraft");
            int beanId = intent.getIntExtra("com.calnoto.draft.startupload", DraftActivity.getDefaultValue(activity));
            // The marker is written only when the id is present and not stored already; for bean 7
            // the key is the prefix followed by 7, and its value is 7.
            if(beanId != DraftActivity.getDefaultValue(activity) && DraftActivity.getIntent(activity).getIntExtra((new StringBuilder()).append(DraftActivity.getExtraKeyPrefix(activity)).append(beanId).toString(), DraftActivity.getDefaultValue(activity)) != beanId)
                DraftActivity.getIntent(activity).putExtra((new StringBuilder()).append(DraftActivity.getExtraKeyPrefix(activity)).append(beanId).toString(), beanId);
            s = (new StringBuilder()).append("putExtra").append(DraftActivity.getExtraKeyPrefix(activity)).append(beanId).toString();
            // Start increments the sending count, and stop and error each decrement it.
            DraftActivity.incrementSendingCount(activity);
            DraftActivity.setUploading(activity, true);
        } else
        if(intent.getAction().equals("com.calnoto.draft.stopupload"))
        {
            LogUtil.i("DraftReceiver : DraftReceiver_stopUploadDraft");
            int beanId = intent.getIntExtra("com.calnoto.draft.stopupload", DraftActivity.getDefaultValue(activity));
            // Stop also sets the "com.calnoto.haveuploadninefailed" extra in DataCache's intent to
            // false.
            DataCache.getIntent().putExtra("com.calnoto.haveuploadninefailed", false);
            DraftActivity.decrementSendingCount(activity);
            DraftActivity.setUploading(activity, false);
        } else
        if(intent.getAction().equals("com.calnoto.draft.errorupload"))
        {
            LogUtil.i("DraftReceiver : DraftReceiver_errorUploadDraft");
            int beanId = intent.getIntExtra("com.calnoto.draft.errorupload", DraftActivity.getDefaultValue(activity));
            // The marker is set to the default value rather than removed, so a later lookup cannot
            // tell this draft from one that was never started.
            DraftActivity.getIntent(activity).putExtra((new StringBuilder()).append(DraftActivity.getExtraKeyPrefix(activity)).append(beanId).toString(), DraftActivity.getDefaultValue(activity));
            DraftActivity.decrementSendingCount(activity);
            // An id that matches no draft skips the flag updates, but code 4 is still posted so
            // the list redraws.
            DraftBean draftbean = DraftActivity.findDraftById(activity, beanId);
            if(draftbean != null)
            {
                draftbean.setUpLoading(false);
                draftbean.setHaveError(true);
            }
            activity.statusHandler.sendEmptyMessage(4);
        } else
        if(intent.getAction().equals("com.calnoto.draft.startuploadtask"))
        {
        	String s = null;
            LogUtil.i("DraftReceiver : DraftReceiver_startUploadTask");
            s = intent.getStringExtra("com.calnoto.draft.startuploadtask");
            // This action and the two below read the id from the plain "beanid" extra, defaulting
            // to -1, whereas start, stop and error read it from an extra named after the action
            // itself.
            int beanId = intent.getIntExtra("beanid", -1);
            DraftBean draftbean = DraftActivity.findDraftById(activity, beanId);
            if(draftbean != null)
            {
                draftbean.setUpLoading(true);
                draftbean.setTaskId(s);
                LogUtil.v("uploadDraftBean", (new StringBuilder()).append("DraftBean taskid").append(draftbean.getTaskId()).append("beanid:").append(draftbean.getId()).toString());
            }
        } else
        if(intent.getAction().equals("com.calnoto.draft.uploading"))
        {
            LogUtil.i("DraftReceiver : DraftReceiver_uploading");
            int beanId = intent.getIntExtra("beanid", -1);
            DraftBean draftbean = DraftActivity.findDraftById(activity, beanId);
            if(draftbean != null)
                draftbean.setUpLoading(true);
            String progress = intent.getStringExtra("progress");
            // Progress is forwarded as the raw string; DraftHandler parses it as a double when it
            // handles code 3.
            Message message = new Message();
            message.what = 3;
            message.getData().putString("progress", progress);
            message.getData().putInt("beanid", beanId);
            activity.statusHandler.sendMessage(message);
            LogUtil.v("uploadDraftBean", (new StringBuilder()).append("progress:").append(progress).append("beanid:").append(beanId).toString());
        } else
        if(intent.getAction().equals("com.calnoto.draft.uploadover"))
        {
            LogUtil.i("DraftReceiver : DraftReceiver_uploadover");
            int beanId = intent.getIntExtra("beanid", -1);
            Message message = new Message();
            message.what = 4;
            DraftBean draftbean = DraftActivity.findDraftById(activity, beanId);
            if(draftbean != null)
            {
                // Upload-over leaves the uploading flag true and sets upload-over as well, so
                // DraftItemClickListener's busy check still refuses taps on this draft.
                draftbean.setUpLoading(true);
                draftbean.setUpLoadOver(true);
            }
            message.getData().putInt("beanid", beanId);
            activity.statusHandler.sendMessage(message);
        }
    }

    final DraftActivity activity;
}
