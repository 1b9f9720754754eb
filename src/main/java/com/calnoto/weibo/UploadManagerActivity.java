/*
 * Shows the current upload queue in a list, or an empty message when the queue has no tasks.
 * onCreate first asks the UploadManager singleton for its task beans; if it has none, it rebuilds
 * the queue from the database rows of the signed-in user and then reads it again. With a non-empty
 * queue it posts message 0 to its handler and starts a background poll thread, both built around
 * this activity. Those helpers reach its private state only through the static accessors at the
 * bottom, and the destroyed flag set in onDestroy is readable through isDestroyed(activity).
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.UploadManagerAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.BaseActivity;

import java.util.List;

import unnamed.UploadManagerHandlerCallback;
import unnamed.UploadManagerPollRunnable;

public class UploadManagerActivity extends BaseActivity {
    /**
     * Set once in onDestroy and never reset; it is exposed through the static
     * isDestroyed(activity), not through Activity's own instance method.
     */
    private boolean destroyed = false;
    public TextView emptyView;
    public ListView uploadListView;
    private UploadManagerAdapter adapter = null;
    private List<UploadBean> uploadBeans = null;
    private Handler handler = new Handler(new UploadManagerHandlerCallback(this) );
	ImageButton backButton;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.uploadmanager);

		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		emptyView = (TextView) findViewById(R.id.emptyView);

		uploadListView = (ListView) findViewById(R.id.uploadListView);
		// Database rows are queued only when the manager holds no tasks, so an existing queue is
		// never extended from storage.
		uploadBeans = UploadManager.getInstance().getUploadTaskBeans();
		if (uploadBeans == null || uploadBeans.size() <= 0) {
	        List<UploadBean>list = DB.getInstance(CalnotoApp.getInstance()).getUploadBeans(MainConstants.getAccount().getUserId());
        	if(null != list && !list.isEmpty()){
        		for(UploadBean bean : list){
        			UploadManager.getInstance().addUploadTask(new UploadTask(bean, new UploadListenerImp()));
        		}
        	}
		}
		// Read again because the loop above may have filled the manager; this second list decides
		// between the list view and the empty view.
		uploadBeans = UploadManager.getInstance().getUploadTaskBeans();
		if (uploadBeans == null || uploadBeans.size() <= 0) {
			uploadListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			handler.sendEmptyMessage(0);
			new Thread(new UploadManagerPollRunnable(this)).start();
		}
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
	@Override
	public void onClick(View v) {
        if (v == backButton) {
           finish();
        }
	}

	// 供 UploadManagerHandlerCallback、UploadManagerPollRunnable 访问

	public static UploadManagerAdapter getAdapter(UploadManagerActivity activity) {
		return activity.adapter;
	}

	public static UploadManagerAdapter setAdapter(UploadManagerActivity activity, UploadManagerAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static List<UploadBean> getUploadBeans2(UploadManagerActivity activity) {
		return activity.uploadBeans;
	}

	public static List<UploadBean> setUploadBeans(UploadManagerActivity activity, List beans) {
		activity.uploadBeans = beans;
		return beans;
	}

	public static Handler getHandler(UploadManagerActivity activity) {
		return activity.handler;
	}

	public static boolean isDestroyed(UploadManagerActivity activity) {
		return activity.destroyed;
	}
}
