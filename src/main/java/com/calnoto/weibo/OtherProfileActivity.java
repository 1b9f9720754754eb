/*
 * Shows another user's profile. Data carried in the launching intent is shown at once, and the
 * full profile is then requested from the server by id or, without an id, by name. Listener
 * classes read and write the user, follow state and counts through the static accessors, and
 * showData redraws the page from the current user. onClick ignores everything except back until a
 * user object exists. A single post fragment is created the first time data is shown, and the four
 * tabs change its type.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;

import unnamed.OtherProfileUnfollowErrorListener;
import unnamed.OtherProfileFollowErrorListener;
import unnamed.AttentionResponseListener;
import unnamed.AttentionResultListener;
import unnamed.FollowStatusListener;
import unnamed.OtherProfileErrorListener;
import unnamed.OtherProfileListener;

/**
 * 他人个人主页：资料、关注状态、微博/九秒拍/视频/收藏列表、私信
 */
public class OtherProfileActivity extends BaseActivity implements MyProfileFragment.onRefreshFinishedListener {

	/**
	 * Labels added after the four counts, in the same order as menuItems and menuViews.
	 */
	private static final String[] MENU_LABELS = { "微博", "关注", "粉丝", "视频" };

	/**
	 * Null until the intent carries a "user" extra or a listener sets it through setUser.
	 */
	private ArrayOfVUser user;
	private int userId;
	private String userName;
	/**
	 * Own account id, used to hide the follow controls and to skip the friendship query.
	 */
	private int selfUserId;
	/** 1 未关注, 2 已关注, 3 相互关注 */
	private int friendshipState;
	/** 微博数、关注数、粉丝数、视频数 */
	private String[] menuItems = { "0", "0", "0", "0" };
	/** 关注变化后通知首页刷新 */
	private Intent profileIntent = new Intent("com.calnoto.homefragment");

	private ImageButton backButton, moreButton;
	private TextView titleText, nameText, introText, statusText, messageButton;
	private RoundedImageView headView;
	private ImageView genderIcon, verifyIcon;
	// 关注按钮上的标记
	private ImageView avatarView;
	private LinearLayout followLayout;
	private ProgressBar progressBar;
	/**
	 * menuViews index i shows menuItems[i] with MENU_LABELS[i].
	 */
	private TextView[] menuViews = new TextView[4];
	/**
	 * The tab index is passed directly to blogFragment.setBlogType.
	 */
	private TextView[] tabViews = new TextView[4];
	private MyBolgListFragment blogFragment;

	public static ArrayOfVUser getProfileUser(OtherProfileActivity a) {
		return a.user;
	}

	/**
	 * Returns the same field as getProfileUser.
	 */
	public static ArrayOfVUser getUser3(OtherProfileActivity a) {
		return a.user;
	}

	public static ArrayOfVUser setUser(OtherProfileActivity a, ArrayOfVUser user) {
		a.user = user;
		return user;
	}

	public static TextView getStatusText(OtherProfileActivity a) {
		return a.statusText;
	}

	public static ImageView getAvatarView(OtherProfileActivity a) {
		return a.avatarView;
	}

	public static int getFriendshipState(OtherProfileActivity a) {
		return a.friendshipState;
	}

	public static int setFriendshipState(OtherProfileActivity a, int state) {
		a.friendshipState = state;
		return state;
	}

	public static int getSelfUserId(OtherProfileActivity a) {
		return a.selfUserId;
	}

	public static Intent getProfileIntent(OtherProfileActivity a) {
		return a.profileIntent;
	}

	public static String[] getMenuItems(OtherProfileActivity a) {
		return a.menuItems;
	}

	/** 查询与该用户的关注关系 */
	public static void refreshFriendship(OtherProfileActivity a) {
		// No follow status exists on one's own profile. user has to be non-null here.
		if (a.user.getUserID() == a.selfUserId) {
			return;
		}
		HashMap params = new HashMap();
		// Ids are sent as strings built by concatenation.
		params.put("uid", "" + a.selfUserId);
		params.put("ouid", "" + a.user.getUserID());
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// A null error listener means a failed status request changes nothing on screen.
		VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_SHOW, params, new FollowStatusListener(a), null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_profile);
		selfUserId = MainConstants.getAccount().getUserId();
		Intent intent = getIntent();
		// A "user" extra takes priority; otherwise a missing "userID" gives 0, which makes
		// addOtherProfileService query by name.
		if (intent.getSerializableExtra("user") != null) {
			user = (ArrayOfVUser) intent.getSerializableExtra("user");
			userId = user.getUserID();
			userName = user.getUserName();
		} else {
			userId = intent.getIntExtra("userID", 0);
			userName = intent.getStringExtra("userName");
		}
		backButton = (ImageButton) findViewById(R.id.other_profile_back);
		moreButton = (ImageButton) findViewById(R.id.other_profile_more);
		titleText = (TextView) findViewById(R.id.other_profile_title);
		headView = (RoundedImageView) findViewById(R.id.other_profile_head);
		verifyIcon = (ImageView) findViewById(R.id.other_profile_verify);
		genderIcon = (ImageView) findViewById(R.id.other_profile_gender);
		nameText = (TextView) findViewById(R.id.other_profile_name);
		introText = (TextView) findViewById(R.id.other_profile_intro);
		followLayout = (LinearLayout) findViewById(R.id.other_profile_follow);
		avatarView = (ImageView) findViewById(R.id.other_profile_follow_flag);
		statusText = (TextView) findViewById(R.id.other_profile_follow_text);
		messageButton = (TextView) findViewById(R.id.other_profile_message);
		progressBar = (ProgressBar) findViewById(R.id.other_profile_progress);
		int[] menuIds = { R.id.other_profile_menu_blog, R.id.other_profile_menu_follow,
				R.id.other_profile_menu_fans, R.id.other_profile_menu_video };
		int[] tabIds = { R.id.other_profile_tab_blog, R.id.other_profile_tab_nine,
				R.id.other_profile_tab_video, R.id.other_profile_tab_fav };
		for (int i = 0; i < 4; i++) {
			menuViews[i] = (TextView) findViewById(menuIds[i]);
			menuViews[i].setOnClickListener(this);
			tabViews[i] = (TextView) findViewById(tabIds[i]);
			tabViews[i].setOnClickListener(this);
		}
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		headView.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		// 自己的主页不显示关注和私信
		if (userId == selfUserId || (userName != null && userName.equals(MainConstants.getAccount().getUserName()))) {
			followLayout.setVisibility(View.GONE);
			messageButton.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
		}
		// With a user the profile is drawn at once; otherwise only the title shows until the
		// response arrives.
		if (user != null) {
			showData();
		} else {
			titleText.setText(userName);
		}
		// The request is sent even when the intent carried a user, so the shown data is refreshed
		// from the server.
		addOtherProfileService();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the counts on every resume, since menuItems can be changed through getMenuItems
		// while the activity is in the background.
		showMenu();
	}

	/** 从服务器获取用户资料, 有id时按id查询, 否则按用户名 */
	private void addOtherProfileService() {
		progressBar.setVisibility(View.VISIBLE);
		HashMap params = new HashMap();
		// An id above 0 is sent as "uid"; a launch with only a name, so id 0, sends "username"
		// instead.
		if (userId > 0) {
			params.put("uid", "" + userId);
		} else {
			params.put("username", userName);
		}
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		VolleyTools.requestString(UrlConstants.URL_USER_SHOW, params, new OtherProfileListener(this),
				new OtherProfileErrorListener(this));
	}

	public void showData() {
		// userId and userName are taken from user again, so later requests use the server's values
		// over the intent's.
		userId = user.getUserID();
		userName = user.getUserName();
		titleText.setText(user.getUserName());
		nameText.setText(user.getUserName());
		String intro = user.getIntroduction();
		// A null or empty introduction shows a placeholder text.
		introText.setText(intro == null || intro.equals("") ? "暂无简介" : intro);
		// Gender is accepted either as a code or as text; any other value leaves the icon
		// unchanged.
		if ("1".equals(user.getGender()) || "男".equals(user.getGender())) {
			genderIcon.setBackgroundResource(R.drawable.male_ic);
		} else if ("2".equals(user.getGender()) || "女".equals(user.getGender())) {
			genderIcon.setBackgroundResource(R.drawable.female_ic);
		}
		GlideUtils.displayImage(user.getUserPicUrl(100, 100), headView);
		UIUtils.getRenZhengImg(verifyIcon, user);
		menuItems[0] = "" + user.getBlogCount();
		menuItems[1] = "" + user.getFollowerCount();
		menuItems[2] = "" + user.getFansCount();
		menuItems[3] = "" + user.getVideoCount();
		showMenu();
		// The fragment is created once; later calls only refresh the header and counts.
		// commitAllowingStateLoss lets a response that arrives after the state was saved commit
		// without throwing.
		if (blogFragment == null) {
			blogFragment = MyBolgListFragment.newInstance(userId, 0);
			getSupportFragmentManager().beginTransaction().replace(R.id.other_profile_list, blogFragment)
					.commitAllowingStateLoss();
			// The first tab is marked selected to match the fragment's initial type 0.
			tabViews[0].setSelected(true);
		}
	}

	private void showMenu() {
		for (int i = 0; i < 4; i++) {
			menuViews[i].setText(menuItems[i] + " " + MENU_LABELS[i]);
		}
	}

	/**
	 * Also reached through onRefreshFinished, when the fragment finishes loading.
	 */
	public void closeProgressListener() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onRefreshFinished() {
		closeProgressListener();
	}

	/** 关注(1) 或取消关注(其它) */
	private void addAttentionService(boolean create) {
		HashMap params = new HashMap();
		params.put("ouid", "" + user.getUserID());
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// The flag chooses both the endpoint and the matching response and error listeners.
		if (create) {
			VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_CREATE_EX, params,
					new AttentionResponseListener(this), new OtherProfileFollowErrorListener(this));
		} else {
			VolleyTools.requestString(UrlConstants.URL_FRIENDSHIPS_DESTROY_EX, params,
					new AttentionResultListener(this), new OtherProfileUnfollowErrorListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (user == null) {
			return;
		} else if (v == followLayout) {
			// States 2 and 3 both count as following and open group settings; state 1, or no state
			// set yet, sends a follow request.
			if (friendshipState == 2 || friendshipState == 3) {
				// 已关注时设置分组
				Intent intent = new Intent(this, SettingGroupActivity.class);
				intent.putExtra("userName", user.getUserName());
				intent.putExtra("userId", user.getUserID());
				intent.putExtra("flag", 1);
				startActivity(intent);
			} else {
				addAttentionService(true);
			}
		} else if (v == moreButton) {
			Intent intent = new Intent(this, ProfileOptionMenuActivity.class);
			intent.putExtra("isFollow", friendshipState);
			intent.putExtra("userid", user.getUserID());
			// Request code 123 is the one onActivityResult checks for the option chosen.
			startActivityForResult(intent, 123);
		} else if (v == messageButton) {
			Intent intent = new Intent(this, DetailPriMsgActivity.class);
			intent.putExtra("userID", user.getUserID());
			intent.putExtra("userName", user.getUserName());
			intent.putExtra("userPicUrl", user.getUserPicUrl());
			startActivityForResult(intent, 136);
		} else if (v == headView) {
			Intent intent = new Intent(this, MultipleScrollPicture.class);
			intent.putExtra("flag", "single");
			intent.putExtra("imageUrl", MiscUtils.convertPicURLDimensions3(user.getUserPicUrl()));
			startActivity(intent);
		} else if (v == menuViews[0]) {
			openList(WeiboListActivity.class, 10031, getString(R.string.weibo));
		} else if (v == menuViews[1]) {
			openList(UserListActivity.class, 10027, getString(R.string.page_follow_title));
		} else if (v == menuViews[2]) {
			openList(UserListActivity.class, 10029, getString(R.string.page_fans_title));
		} else if (v == menuViews[3]) {
			openList(VideoListActivity.class, 10083, getString(R.string.lives));
		} else {
			for (int i = 0; i < 4; i++) {
				// Only the clicked tab stays selected, and its index becomes the fragment's type;
				// the progress bar shows until the fragment reports that it has finished.
				tabViews[i].setSelected(v == tabViews[i]);
				if (v == tabViews[i] && blogFragment != null) {
					progressBar.setVisibility(View.VISIBLE);
					blogFragment.setBlogType(i);
				}
			}
		}
	}

	private void openList(Class cls, int serviceKey, String tag) {
		Intent intent = new Intent(this, cls);
		Bundle bundle = new Bundle();
		// Each list screen gets its service key, the profile user and a title tag in one bundle.
		bundle.putInt("service_key", serviceKey);
		bundle.putInt("userID", user.getUserID());
		bundle.putString("userName", user.getUserName());
		bundle.putString("tag", tag);
		intent.putExtras(bundle);
		startActivityForResult(intent, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选项菜单: 0 备注, 1 黑名单, 2 取消关注, 3 举报
		if (requestCode == 123 && resultCode == 123 && data != null) {
			// Only "operate" 2 unfollows; any other value, including a missing extra read as -1,
			// shows the unsupported toast.
			if (data.getIntExtra("operate", -1) == 2) {
				addAttentionService(false);
			} else {
				Toast.makeText(this, "暂不支持该操作", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
