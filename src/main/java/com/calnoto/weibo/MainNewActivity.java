package com.calnoto.weibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.bean.UserMsg;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.service.BackstageService;
import com.calnoto.weibo.utils.DataCache;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

/**
 * 主界面: 四个页签(圈子、直播、消息、我)和盖在其上的发现面板，并定时查询未读数，更新页签角标和各页签的广播。
 */
public class MainNewActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/** 0: 圈子新微博数; 3: 新版本 */
	public static int[] nums = new int[4];
	/** @我的微博, @我的评论 */
	public static int[] atNums = new int[2];
	/** @我, 评论, 赞, 私信, 通知 (TabMsgFragment 点开时清零) */
	public static int[] messageNums = new int[5];
	/** 粉丝, 通讯录好友 */
	public static int[] myNew = new int[2];

	/** Tab fragments get the results of the activities they start through the main screen. */
	public interface onFragmentResultListener {
		void onFragmentResult(int requestCode, int resultCode, Intent data);
	}

	/** 每分钟查一次未读数 */
	private static final int POLL_MILLIS = 60 * 1000;
	private static final String[] TABS = { "com.calnoto.weibo.fragments.TabCircleFragment",
			"com.calnoto.weibo.fragments.TabNetLiveFragment", "com.calnoto.weibo.fragments.TabMsgFragment",
			"com.calnoto.weibo.fragments.TabMyFragment" };
	private static final int[] TAB_IDS = { R.id.tab_circle, R.id.tab_home, R.id.tab_message, R.id.tab_my };

	private final Fragment[] fragments = new Fragment[TABS.length];
	private int currentTab = -1;
	private View circleDot, discoverPanel;
	private RadioGroup tabGroup;
	private TextView msgCountView, myCountView;
	private final Handler handler = new Handler();
	private final Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			loadUnreadCount();
			handler.postDelayed(this, POLL_MILLIS);
		}
	};
	/** 页签里看过了(com.calnoto.clean 等)，重新计算角标 */
	private final BroadcastReceiver cleanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.calnoto.blogNum".equals(intent.getAction())) {
				nums[0] = 0;
			}
			showBadges();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		circleDot = findViewById(R.id.home_new);
		msgCountView = (TextView) findViewById(R.id.main_msg_count);
		myCountView = (TextView) findViewById(R.id.main_my_count);
		new DiscoverActivity(this);
		discoverPanel = findViewById(R.id.discover_root_layout);
		// 发现面板上另开的三页
		final Class[] pages = { NewFoundFragment.class, ExploreFragment.class, HotRecommendFragment.class };
		int[] rows = { R.id.discover_new_found, R.id.discover_explore, R.id.discover_hot_recommend };
		for (int i = 0; i < rows.length; i++) {
			final Class page = pages[i];
			findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainNewActivity.this, page));
				}
			});
		}
		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabGroup.setOnCheckedChangeListener(this);
		tabGroup.check(TAB_IDS[0]);
		IntentFilter filter = new IntentFilter("com.calnoto.clean");
		filter.addAction("com.calnoto.cleanMyNews");
		filter.addAction("com.calnoto.blogNum");
		registerReceiver(cleanReceiver, filter);
		startService(new Intent(this, BackstageService.class));
		showBadges();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 发现: 面板盖在当前页签上，换别的页签时收起
		discoverPanel.setVisibility(checkedId == R.id.radio_found ? View.VISIBLE : View.GONE);
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		if (index == currentTab) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (currentTab >= 0) {
			ft.hide(fragments[currentTab]);
		}
		if (fragments[index] == null) {
			fragments[index] = Fragment.instantiate(this, TABS[index]);
			ft.add(R.id.main_fragment_container, fragments[index]);
		} else {
			ft.show(fragments[index]);
		}
		ft.commit();
		currentTab = index;
	}

	/** 返回键先收起发现面板，回到原来的页签 */
	@Override
	public void onBackPressed() {
		if (discoverPanel.getVisibility() == View.VISIBLE) {
			tabGroup.check(TAB_IDS[currentTab]);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(pollTask);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(pollTask);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(cleanReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (currentTab >= 0 && fragments[currentTab] instanceof onFragmentResultListener) {
			((onFragmentResultListener) fragments[currentTab]).onFragmentResult(requestCode, resultCode, data);
		}
	}

	private void loadUnreadCount() {
		if (!UIUtils.isLoginOrNot()) {
			return;
		}
		String url = UrlConstants.URL_USER_UNREAD_COUNT + "?" + UrlConstants.userUnreadCount(
				MainConstants.getAccount().getUserId(), MainConstants.getAccount().getAccess_token());
		VolleyTools.requestString(url, new Response.Listener() {
			@Override
			public void onResponse(Object response, Request request) {
				try {
					UserMsg msg = ParserJson.parseUserMsg((String) response, "userMsg");
					if (msg.getErrorInfo() == null) {
						showUnread(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, null);
	}

	/** 把未读数交给各页签: DataCache 给还没建好的页签，广播给已显示的 */
	private void showUnread(UserMsg msg) {
		nums[0] = msg.getBlogNum();
		atNums[0] = msg.getForMeNum();
		atNums[1] = msg.getAtme_commentNum();
		messageNums[0] = atNums[0] + atNums[1];
		messageNums[1] = msg.getCommentNum();
		messageNums[2] = msg.getLikeNum();
		messageNums[3] = msg.getMailNum();
		messageNums[4] = msg.getNoteNum();
		myNew[0] = msg.getFansNum();
		myNew[1] = msg.getNewContactNum();
		String[] names = { "atmeNum", "commentNum", "likeNum", "mailNum", "noteNum" };
		String[] actions = { "com.calnoto.atMeNum", "com.calnoto.commentNum", "com.calnoto.likeNum",
				"com.calnoto.mailNum", "com.calnoto.noteNum" };
		for (int i = 0; i < names.length; i++) {
			send(actions[i], names[i], messageNums[i]);
		}
		send("com.calnoto.fansNum", "fansNum", myNew[0]);
		send("com.calnoto.contactNum", "contactNum", myNew[1]);
		showBadges();
	}

	private void send(String action, String name, int count) {
		DataCache.getIntent().putExtra(name, count);
		sendBroadcast(new Intent(action).putExtra(name, count));
	}

	private void showBadges() {
		circleDot.setVisibility(nums[0] > 0 ? View.VISIBLE : View.GONE);
		showCount(msgCountView, messageNums);
		showCount(myCountView, myNew);
	}

	private static void showCount(TextView view, int[] counts) {
		int total = 0;
		for (int n : counts) {
			total += n;
		}
		view.setText(String.valueOf(total));
		view.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
	}
}
