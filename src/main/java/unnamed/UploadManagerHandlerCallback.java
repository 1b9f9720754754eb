/*
 * Handler side of the upload manager screen's polling: each message shows the latest upload task
 * list, creating the adapter when data first appears and refreshing it afterwards, or shows the
 * empty view when there are no tasks. The message's contents are not read.
 */
package unnamed;

import static com.calnoto.weibo.UploadManagerActivity.getAdapter;
import static com.calnoto.weibo.UploadManagerActivity.getUploadBeans2;
import static com.calnoto.weibo.UploadManagerActivity.setAdapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.UploadManagerActivity;
import com.calnoto.weibo.adapter.UploadManagerAdapter;

public final class UploadManagerHandlerCallback implements Handler.Callback {

	final UploadManagerActivity activity;

	public UploadManagerHandlerCallback(UploadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (getUploadBeans2(activity) != null && !getUploadBeans2(activity).isEmpty()) {

			if (getAdapter(activity) == null) {
				activity.uploadListView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				setAdapter(activity,new UploadManagerAdapter(getUploadBeans2(activity), activity));
				activity.uploadListView.setAdapter(getAdapter(activity));

			} else {
				activity.uploadListView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				// The adapter is given the activity's current list each time before notifying, so
				// it follows whatever list the poll last stored.
				getAdapter(activity).setUploadBeans(getUploadBeans2(activity));
				getAdapter(activity).notifyDataSetChanged();
			}
		} else {
			activity.uploadListView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
