/*
 * Shows the system messages for one notification user in a pull-to-refresh list that loads one
 * page at a time. onCreate sets an empty placeholder adapter, attaches the refresh and "more"
 * listeners, and calls initData. initData reads NotificationUser from the intent, shows its user
 * name as the title and, because the message list starts null, creates it and calls setRefresh.
 * requestMessages asks for page pageNo2, and appendMessages adds each returned batch to the list
 * and moves to the next page. The static helpers let outside code reset the page, the list and the
 * adapter before a new refresh.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnoto.weibo.adapter.SystemMsgAdapter;
import com.calnoto.weibo.bean.NotificationUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DetailNotificationHandler;
import unnamed.DetailNotificationRefreshListener;
import unnamed.DetailNotificationMoreListener;
import unnamed.DetailNotificationLoadListener;

public class DetailNotificationActivity extends BaseActivity {

	private PullToRefreshListView listView;

	private SystemMsgAdapter adapter;

	private TextView titleView;

	private ImageButton backButton;

	/**
	 * Despite its name, this holds the messages loaded so far; it stays null until initData
	 * creates it.
	 */
	private List pageNo = null;

	private NotificationUser notificationUser;

	/**
	 * The next page to request, starting at 1.
	 */
	private int pageNo2 = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_notification);
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.msg_list);
		// A placeholder adapter with null data lets the list show before any messages arrive.
		listView.setAdapter(new SystemMsgAdapter(this, null, null));
		listView.setOnRefreshListener(new DetailNotificationRefreshListener(
				this));
		listView.setOnMoreListener(new DetailNotificationMoreListener(this));

		initData(false);
	}

	/**
	 * 初始化数据
	 */
	public void initData(boolean isReset) {
		// 通知
		if (!isReset) {
			if (this.getIntent() != null) {
				notificationUser = (NotificationUser) this.getIntent()
						.getSerializableExtra("NotificationUser");
				titleView.setText(notificationUser.getUser().getUserName());
			}
		} else {// 强制刷新
			// A forced reset drops the list so the block below rebuilds it and starts a new
			// refresh.
			pageNo = null;
		}

		if (pageNo == null) {

			pageNo = new ArrayList();

			listView.setRefresh();
		}

	}

	/**
	 * 监听控件
	 */
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			this.finish();
		}

	}

	private Handler handler = new DetailNotificationHandler(this);

	public static int getPageNo(DetailNotificationActivity activity) {
		return activity.pageNo2;
	}

	/**
	 * 请求系统消息
	 */
	public static void requestMessages(DetailNotificationActivity source) {
		HashMap<String, String> systemSysMap = new HashMap<String, String>();
		systemSysMap.put("uid",
				source.notificationUser.getUser().getUserID() + "");
		systemSysMap.put("count", MainConstants.REQUEST_PAGE_SIZE + "");
		// The page sent is pageNo2, e.g. "1" on the first request and "2" after one batch was
		// added.
		systemSysMap.put("page", source.pageNo2 + "");

		systemSysMap.put("access_token", MainConstants.getAccount()
				.getAccess_token());
		systemSysMap.put("api_key", "YOUR_API_KEY");

		VolleyTools.requestString(UrlConstants.URL_SYSTEM_SYS_MSG, systemSysMap,
				new DetailNotificationLoadListener(source), null);

	}

	public static void appendMessages(DetailNotificationActivity source,
			List msgs) {
		// The batch is added before the counter moves on, so after page 1 is added, pageNo2 is 2.
		source.pageNo.addAll(msgs);

		source.pageNo2++;

		// No adapter means this is the first batch since startup or since clearAdapter, so a real
		// adapter is built on the shared list and the refresh is ended; later batches only notify
		// it and end the "more" load.
		if (source.adapter == null) {
			source.adapter = new SystemMsgAdapter(source, source.pageNo,
					source.notificationUser);
			source.listView.setAdapter(source.adapter);
			LogUtil.e("pageNoNotification" + "pageNoNotification:"
					+ source.pageNo2);
			// true is passed only when the batch had messages.
			source.listView.onRefreshComplete(msgs != null && !msgs.isEmpty());
		} else {

			source.adapter.notifyDataSetChanged();
			source.listView.onMoreComplete(msgs != null && !msgs.isEmpty());
		}
	}

	public static PullToRefreshListView getListView(
			DetailNotificationActivity activity) {
		return activity.listView;
	}

	public static List setMessages(DetailNotificationActivity activity, List msg) {
		// Replaces the message list and returns the new one.
		activity.pageNo = msg;
		return activity.pageNo;
	}

	public static int resetPageNo(DetailNotificationActivity activity) {
		activity.pageNo2 = 1;
		return activity.pageNo2;
	}

	public static SystemMsgAdapter clearAdapter(
			DetailNotificationActivity activity) {

		// Clearing the adapter makes the next appendMessages build a new one and report a finished
		// refresh instead of a finished "more" load.
		activity.adapter = null;
		return activity.adapter;
	}

}
