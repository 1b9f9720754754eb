/*
 * Shows the stored drafts as a list and keeps that list in step with the database and the upload
 * state. onResume reloads the drafts from DB, and delete or clear-all actions reload them again
 * through reloadDrafts. A timer runs DraftRefreshTask once a second between onStart and onStop. A
 * broadcast receiver for upload actions lives from onCreate to onDestroy. The static accessors let
 * the separate listener, handler and task classes, each built with this activity, read and change
 * its private state. Deleting is refused while sendingCount is above zero or uploading is set.
 */
package com.calnoto.weibo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calnoto.weibo.adapter.DraftAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftBean.DRAFTTYPE;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.utils.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import unnamed.DraftItemClickListener;
import unnamed.DraftHandler;
import unnamed.DraftRefreshTask;
import unnamed.DraftDeleteConfirmListener;
import unnamed.DraftClearConfirmListener;
import unnamed.DraftBlogResponseListener;
import unnamed.DraftBlogSendHandler;
import unnamed.DraftUploadReceiver;

//草稿列表
public class DraftActivity extends BaseActivity implements View.OnClickListener
{

	private ListView draftList;
	private TextView headerView;
	private TextView titleView;
	private LinearLayout emptyView;
	private ImageButton backButton;
	private TextView clearAllButton;
	private DraftAdapter adapter;
	private Context context;
	/**
	 * Null until onResume loads it from DB; reloadDrafts and onActivityResult replace it.
	 */
	private List<DraftBean> drafts = null;
	private DraftBean selectedDraft;
	private boolean created = false;
	private Timer timer = null;
	private DraftUploadReceiver uploadReceiver;
	/**
	 * Each draft's checked flag is an int extra named extraKeyPrefix plus the draft id, so draft 5
	 * uses "key5".
	 */
	private String extraKeyPrefix = "key";
	/**
	 * Also the fallback for getIntExtra, so storing this value reads the same as storing nothing.
	 */
	private int defaultValue = -999;
	/**
	 * Never started; it only holds the per-draft checked flags, and onCreate makes a fresh one so
	 * every flag starts absent.
	 */
	private Intent intent;
	private ArrayOfVMicroBlog microBlogs = null;
	/**
	 * Changed only through incrementSendingCount and decrementSendingCount; while it is above
	 * zero, delete and clear-all show a toast and do nothing.
	 */
	private int sendingCount = 0;
	private List uploadBeans = null;
	//正在上传
	private boolean uploading = false;

	public static DraftAdapter setAdapter(DraftActivity draftActivity,
			DraftAdapter adapter)
	{
		draftActivity.adapter = adapter;
		return draftActivity.adapter;
	}

	public static ArrayOfVMicroBlog setMicroBlogs(
			DraftActivity draftActivity, ArrayOfVMicroBlog microBlogs)
	{
		draftActivity.microBlogs = microBlogs;
		return draftActivity.microBlogs;
	}

	/**
	 * Scans the loaded drafts in order and returns the first one with a matching id, or null when
	 * drafts is not loaded yet or no id matches.
	 */
	public static DraftBean findDraftById(DraftActivity draftActivity,
			int id)
	{

		DraftBean bean = null;

		if (draftActivity.drafts != null)
		{
			Iterator<DraftBean> it = draftActivity.drafts.iterator();

			while (it.hasNext())
			{
				DraftBean db = it.next();
				if (db.getId() == id)
				{
					bean = db;
					break;
				}
			}
		}

		return bean;

	}

	public static DraftBean setSelectedDraft(DraftActivity draftActivity,
			DraftBean selectedDraft)
	{
		draftActivity.selectedDraft = selectedDraft;
		return draftActivity.selectedDraft;
	}

	public static DraftBean getSelectedDraft(DraftActivity draftActivity)
	{
		return draftActivity.selectedDraft;
	}

	public static ArrayList setPendingList(DraftActivity draftActivity,
			ArrayList pendingList)
	{
		draftActivity.pendingList = pendingList;
		return draftActivity.pendingList;
	}

	public static List getDrafts(DraftActivity draftActivity)
	{
		return draftActivity.drafts;
	}

	

	public static boolean setUploading(DraftActivity draftActivity,
			boolean uploading)
	{
		draftActivity.uploading = uploading;
		return draftActivity.uploading;
	}

	/**
	 * Checked means the extra holds any value other than defaultValue. For draft 5, a missing
	 * "key5" or a stored -999 gives false, and a stored 0 gives true.
	 */
	public static boolean isDraftChecked(DraftActivity draftActivity,
			DraftBean bean)
	{

		String name = draftActivity.extraKeyPrefix + bean.getId() + "check";

		int get = draftActivity.intent.getIntExtra(
				draftActivity.extraKeyPrefix + bean.getId(),
				draftActivity.defaultValue);

		String name2 = draftActivity.extraKeyPrefix + bean.getId() + "checkget"
				+ get;

		if (get == draftActivity.defaultValue)
		{
			return false;
		}
		else
			return true;
	}

	/**
	 * These three objects are built when the activity is constructed, before onCreate runs, and
	 * each is given this activity.
	 */
	public Handler statusHandler = new DraftHandler(this);

	public Response.Listener<String> responseListener = new DraftBlogResponseListener(this);

	public Handler uploadHandler = new DraftBlogSendHandler(this);

	private ArrayList pendingList;

	private long lastKeyTime = 0;

	public static String getExtraKeyPrefix(DraftActivity draftActivity)
	{
		return draftActivity.extraKeyPrefix;
	}

	public static Intent getIntent(DraftActivity draftActivity)
	{
		return draftActivity.intent;
	}

	public static Context getContext(DraftActivity draftActivity)
	{
		return draftActivity.context;
	}

	public static ListView getDraftList(DraftActivity draftActivity)
	{
		return draftActivity.draftList;
	}

	public static LinearLayout getEmptyView(DraftActivity draftActivity)
	{
		return draftActivity.emptyView;
	}

	public static DraftAdapter getAdapter(DraftActivity draftActivity)
	{
		return draftActivity.adapter;
	}

	public static List getUploadBeans(DraftActivity draftActivity)
	{
		return draftActivity.uploadBeans;
	}

	public static ArrayList getPendingList(DraftActivity draftActivity)
	{
		return draftActivity.pendingList;
	}

	/**
	 * Clears the guard that stops exit() from opening a second dialog.
	 */
	public static boolean resetExiting(DraftActivity draftActivity)
	{
		draftActivity.exiting = false;
		return draftActivity.exiting;
	}

	public static int getDefaultValue(DraftActivity draftActivity)
	{
		return draftActivity.defaultValue;
	}

	/**
	 * Post-increment returns the old count: from 0 it returns 0 and leaves the field at 1.
	 */
	public static int incrementSendingCount(DraftActivity draftActivity)
	{
		return draftActivity.sendingCount++;
	}

	/**
	 * Post-decrement returns the old count: from 1 it returns 1 and leaves the field at 0.
	 */
	public static int decrementSendingCount(DraftActivity draftActivity)
	{
		return draftActivity.sendingCount--;
	}

	public static ArrayOfVMicroBlog getMicroBlogs(DraftActivity draftActivity)
	{
		return draftActivity.microBlogs;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;

		// The receiver must exist before registerBoradcastReceiver runs, because that method
		// registers this field.
		uploadReceiver = new DraftUploadReceiver(this);

		registerBoradcastReceiver();

		intent = new Intent();
		// 设置界面
		setContentView(R.layout.draft_list);
		headerView = (TextView) findViewById(R.id.message_header);
		emptyView = (LinearLayout) findViewById(R.id.draft_empty_view);
		titleView = (TextView) findViewById(R.id.title_textview);
		titleView.setText(R.string.draft_title);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		clearAllButton = (TextView) findViewById(R.id.clearall_tv_id);
		clearAllButton.setVisibility(View.VISIBLE);
		clearAllButton.setOnClickListener(this);
		draftList = (ListView) findViewById(R.id.draft_list_id);
		// The list is registered for a context menu, which supplies the single delete entry.
		draftList.setOnItemClickListener(new DraftItemClickListener(this));
		registerForContextMenu(draftList);
		// The same upload list is passed to every adapter that is built later.
		uploadBeans = UploadManager.getInstance().getUploadTaskBeans();
		
	}

	@Override
	protected void onStart()
	{
		// The null check stops a second timer. onStop cancels and nulls this one, because a
		// cancelled java.util.Timer cannot take new tasks, so the next onStart builds a new one.
		if (timer == null)
		{
			timer = new Timer();
			timer.schedule(new DraftRefreshTask(this), DateUtils.SECOND_IN_MILLIS,
					DateUtils.SECOND_IN_MILLIS);
		}
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// A selected blog draft with status type 2 and a nonzero source status id gets
		// defaultValue stored, so isDraftChecked reports it as unchecked.
		if (selectedDraft != null)
		{
			if (selectedDraft.getType() == DRAFTTYPE.DRAFT_BLOG
					.ordinal())
			{
				if (selectedDraft.getStatusType() == 2)
				{
					if (selectedDraft.getSourceStatusId() != 0)
					{
						intent.putExtra(extraKeyPrefix + selectedDraft.getId(),
								defaultValue);
					}
				}
			}

		}
		
		// 读取草稿数据
		drafts = DB.getInstance(this).selectAllDrafts();

		if (drafts != null && !drafts.isEmpty())
		{

			// Drafts are read again on every resume, so changes made in other screens show up
			// here.
			emptyView.setVisibility(View.GONE);
			// 填充草稿列表
			if (adapter == null)
			{
				// The adapter is reused when present; reloadDrafts replaces it.
				adapter = new DraftAdapter(this, drafts);
				adapter.setUploadBeans(uploadBeans);
				draftList.setAdapter(adapter);
			}
			else
			{
				adapter.setList(drafts);
				adapter.notifyDataSetChanged();
			}
		}
		else
		{
			// When there are no drafts, an existing adapter gets an empty list instead of null, so
			// it never keeps showing rows that were deleted.
			emptyView.setVisibility(View.VISIBLE);
			if (adapter != null)
			{
				adapter.setList(drafts != null ? drafts : new ArrayList<DraftBean>());
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		menu.add(0, R.id.delete, 0, R.string.draft_delete);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	public boolean onContextItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.delete:
			// Refused while anything is sending or uploading, and the toast is the only feedback.
			if (sendingCount > 0 || uploading)
			{
				Toast.makeText(CalnotoApp.getInstance(),
						"发送任务进行中,请勿进行删除草稿操作!",
						Toast.LENGTH_LONG).show();
				return true;
			}
			// The menu position is used as an index into drafts, the same list the adapter was
			// given.
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// 获取选择的草稿
			DraftBean dba = drafts.get(info.position);
			DB.getInstance(this).deleteDraft(dba);
			// Rebuilds the list from the database instead of removing the row from the adapter by
			// hand.
			reloadDrafts();

			return true;

		default:
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.clearall_tv_id:
			if (sendingCount > 0 || uploading)
			{
				Toast.makeText(CalnotoApp.getInstance(),
						"发送任务进行中,请勿进行删除草稿操作!",
						Toast.LENGTH_LONG).show();
			}
			else
			{
				// The confirmation dialog opens only when there is at least one draft.
				if (!drafts.isEmpty())
					exit();
			}

			break;
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop()
	{
		if (timer != null)
		{
			// Stops the once-a-second refresh while the screen is not visible.
			timer.cancel();
			timer = null;
		}
		super.onStop();
	}

	private boolean exiting = false;

	// 弹出清空草稿确认框
	public void exit()
	{
		// Blocks repeated taps from stacking dialogs; it stays true until resetExiting clears it.
		if (exiting)
			return;

		exiting = true;
		new AlertDialog.Builder(this).setTitle(R.string.prompt)
				.setMessage(R.string.is_to_clear_all_draft)
				.setPositiveButton(R.string.clear_all, new DraftClearConfirmListener(this))
				.setNegativeButton(R.string.cancel, new DraftDeleteConfirmListener(this))
				.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 106 with non-null data triggers a reload, and reloadDrafts runs last
		// whatever the flag says.
		if (106 == requestCode && data != null)
		{
			String flag = data.getStringExtra("flag");
			if ("nine_shoot_delete".equals(flag))
			{
				drafts = DB.getInstance(this).selectAllDrafts();

				if (drafts != null && !drafts.isEmpty())
				{
					draftList.setAdapter(new DraftAdapter(this, drafts));
				}
				else
				{
					emptyView.setVisibility(View.VISIBLE);
					draftList.setAdapter(null);
				}

			}
			reloadDrafts();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy()
	{

		// Undoes the registration made in onCreate.
		if (uploadReceiver != null)
			unregisterReceiver(uploadReceiver);

		if (timer != null)
		{

			timer.cancel();
			timer.purge();
		}

		super.onDestroy();
	}

	/**
	 * 重新加载草稿数据
	 */
	private void reloadDrafts()
	{
		// Always builds a new adapter, even for an empty or null result, and the empty view is
		// toggled to match.
		drafts = null;
		drafts = DB.getInstance(this).selectAllDrafts();
		if (drafts == null || drafts.isEmpty())
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);
		adapter = new DraftAdapter(this, drafts);
		adapter.setUploadBeans(uploadBeans);
		draftList.setAdapter(adapter);
	}

	public void registerBoradcastReceiver()
	{
		IntentFilter myIntentFilter = new IntentFilter();
		
		// The receiver hears six upload actions.
		myIntentFilter.addAction("com.calnoto.draft.startupload");
		myIntentFilter.addAction("com.calnoto.draft.stopupload");
		myIntentFilter.addAction("com.calnoto.draft.errorupload");
		myIntentFilter.addAction("com.calnoto.draft.startuploadtask");
		myIntentFilter.addAction("com.calnoto.draft.uploading");
		myIntentFilter.addAction("com.calnoto.draft.uploadover");

		// 注册广播
		this.registerReceiver(uploadReceiver, myIntentFilter);
	}

	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Back key presses skip the throttle. Any other key press that comes within 1000 ms of the
		// last accepted one is consumed, and key releases always pass. With presses at 0, 600 and
		// 1200 ms, the first is accepted, 600 is dropped, and 1200 is accepted because it is 1200
		// ms after the last accepted press.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			return super.dispatchKeyEvent(event);
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			long current = System.currentTimeMillis();

			if (current - lastKeyTime <= 1000)
				return true;
			lastKeyTime = current;
		}

		return super.dispatchKeyEvent(event);
	}

}
