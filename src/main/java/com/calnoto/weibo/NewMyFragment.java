/*
 * Shows the signed-in user's home page: name, verification text, avatar, follower, fan and draft
 * counts, post counts, and badges for new fans, new contacts, failed uploads and a new version.
 * Badge state is read from the shared intent returned by DataCache, and each click on the fans or
 * contacts row clears its count there. On each resume the user is taken from the MainConstants
 * account and a profile request is sent; showData then writes the loaded user to the views and
 * back into the account. Broadcasts from the badge receiver and the base class's draft action keep
 * badges and the draft count current while the screen is shown.
 */
package com.calnoto.weibo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BroadCastBaseActivity;
import com.calnoto.weibo.utils.DataCache;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.MyFragmentBadgeReceiver;
import unnamed.NewMyUserInfoErrorListener;
import unnamed.NewMyUserInfoResponseListener;
import unnamed.UserSaveThread;

public class NewMyFragment extends BroadCastBaseActivity implements
		OnRefreshListener {

	/**
	 * Pulled by the user to call onRefresh, which sends the same profile request as onResume.
	 */
	private SwipeRefreshLayout refreshLayout;
	private PreferencesUtils preferencesUtils;
	/**
	 * Set from the stored account on each resume, or through setUser; null until an account user
	 * exists, and several click targets do nothing while it is null.
	 */
	private ArrayOfVUser user;

	private TextView userNameText;
	private TextView followerCountText;
	private TextView fansCountText;
	private TextView draftCountText;

	private RoundedImageView avatarImage;

	private RelativeLayout profileLayout;
	private RelativeLayout draftLayout;
	private RelativeLayout followerLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout fansLayout;
	private RelativeLayout contactsLayout;
	private RelativeLayout liveOrderLayout;

	/**
	 * Index 0, 1 and 2 hold the weibo, live and video rows as assigned in onCreate; itemCountViews
	 * uses the same order.
	 */
	private RelativeLayout[] itemLayouts = new RelativeLayout[3];
	private TextView[] itemCountViews = new TextView[3];

	private TextView validateText;

	/**
	 * Replaced by a new instance on each resume, so onPause always unregisters the one registered
	 * last.
	 */
	private MyFragmentBadgeReceiver newsReceiver;
	private TextView fansBadge;
	private TextView contactBadge;
	private View draftBadge, updateBadge;

	// Accessors used by the listener and receiver classes.
	public static TextView getFansBadge(NewMyFragment fragment) {
		return fragment.fansBadge;
	}

	public static ArrayOfVUser setUser(NewMyFragment fragment, ArrayOfVUser user) {
		fragment.user = user;
		return user;
	}

	public static TextView getContactBadge(NewMyFragment fragment) {
		return fragment.contactBadge;
	}

	public static View getDraftBadge(NewMyFragment fragment) {
		return fragment.draftBadge;
	}

	public static ArrayOfVUser getUser(NewMyFragment fragment) {
		return fragment.user;
	}

	public static SwipeRefreshLayout getRefreshLayout(NewMyFragment fragment) {
		return fragment.refreshLayout;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.new_userinfo_activity);
		preferencesUtils = new PreferencesUtils(this);
		profileLayout = (RelativeLayout) findViewById(R.id.profileLayout);
		draftLayout = (RelativeLayout) findViewById(R.id.draftLayout);
		followerLayout = (RelativeLayout) findViewById(R.id.followerLayout);
		fansLayout = (RelativeLayout) findViewById(R.id.myHomeFansLayout);
		settingLayout = (RelativeLayout) findViewById(R.id.settingLayout);
		contactsLayout = (RelativeLayout) findViewById(R.id.contactsLayout);
		liveOrderLayout = (RelativeLayout) findViewById(R.id.liveorderlayout);

		liveOrderLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		profileLayout.setOnClickListener(this);
		draftLayout.setOnClickListener(this);
		followerLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);

		avatarImage = (RoundedImageView) findViewById(R.id.myHomeHeadIcon);
		userNameText = (TextView) findViewById(R.id.userNameText);
		validateText = (TextView) findViewById(R.id.validateText);

		draftCountText = (TextView) findViewById(R.id.draftCountText);
		followerCountText = (TextView) findViewById(R.id.followerCountText);
		fansCountText = (TextView) findViewById(R.id.fansCountText);
		draftBadge = findViewById(R.id.draftBadgeView);
		fansBadge = (TextView) findViewById(R.id.fansBadgeView);
		contactBadge = (TextView) findViewById(R.id.contactBadgeView);
		updateBadge = findViewById(R.id.updateBadgeView);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(android.R.color.holo_red_light,
				android.R.color.holo_green_light,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light);
		itemLayouts[0] = (RelativeLayout) findViewById(R.id.weiboLayout);
		itemLayouts[1] = (RelativeLayout) findViewById(R.id.liveLayout);
		itemLayouts[2] = (RelativeLayout) findViewById(R.id.videoLayout);
		itemLayouts[0].setOnClickListener(this);
		itemLayouts[1].setOnClickListener(this);
		itemLayouts[2].setOnClickListener(this);

		itemCountViews[0] = (TextView) findViewById(R.id.weiboCountText);
		itemCountViews[1] = (TextView) findViewById(R.id.liveCountText);
		itemCountViews[2] = (TextView) findViewById(R.id.videoCountText);

		// Runs after every badge view has been found, since updateBadges dereferences fansBadge
		// and contactBadge.
		updateBadges();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		updateBadges();
		// The failed-upload flag stays set until the draft row is clicked, so the badge reappears
		// on each resume until then.
		if (DataCache.getIntent().getBooleanExtra(
				"com.calnoto.haveuploadninefailed", false)) {
			this.draftBadge.setVisibility(View.VISIBLE);
		} else {
			this.draftBadge.setVisibility(View.INVISIBLE);
		}
		if (DataCache.getIntent().getBooleanExtra("com.calnoto.havenewver", false)) {
			this.updateBadge.setVisibility(View.VISIBLE);
		} else {
			this.updateBadge.setVisibility(View.INVISIBLE);
		}
		// The draft count is the size returned by querySelfDraftsSize, refreshed here and again
		// when the stop-upload broadcast arrives.
		draftCountText.setText(String.valueOf(DB.getInstance(this)
				.querySelfDraftsSize()));
		// The user must be assigned before requestUserInfo, which returns without sending anything
		// when user is null or has an empty name.
		user = MainConstants.getAccount().getUser();
		requestUserInfo();
		// Shows the stored counts at once so the page is filled before the network reply reaches
		// showData.
		if (user != null) {
			followerCountText.setText("" + user.getFollowerCount());
			fansCountText.setText("" + user.getFansCount());
			itemCountViews[0].setText("" + user.getBlogCount());
			itemCountViews[1].setText("" + user.getPaiCount());
			itemCountViews[2].setText("" + user.getLiveCount());
		}
		// A new receiver is created and registered on every resume, for the five actions below,
		// and unregistered on pause.
		newsReceiver = new MyFragmentBadgeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.calnoto.fans");
		intentFilter.addAction("com.calnoto.contacts");
		intentFilter.addAction("com.calnoto.contactNum");
		intentFilter.addAction("com.calnoto.fansNum");
		intentFilter.addAction("com.calnoto.haveuploadninefailed");
		registerReceiver(newsReceiver, intentFilter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Paired with the registration in onResume; each resume registers exactly one receiver and
		// each pause removes it.
		unregisterReceiver(newsReceiver);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.profileLayout:
			intent.setClass(NewMyFragment.this, MyProfileFragment.class);
			startActivity(intent);

			break;
		case R.id.draftLayout:// 草稿箱
			// Clears both the badge and the cached flag, so the next onResume keeps the badge
			// hidden.
			draftBadge.setVisibility(View.INVISIBLE);
			DataCache.getIntent().putExtra("com.calnoto.haveuploadninefailed",
					false);
			Intent draftIntent = new Intent(NewMyFragment.this,
					DraftActivity.class);
			// Started for a result with request code 137; the list screens below use 101.
			this.startActivityForResult(draftIntent, 137);
			break;
		case R.id.followerLayout:
			if (user != null) {
				intent.setClass(NewMyFragment.this, UserListActivity.class);
				Bundle bundle3 = new Bundle();
				bundle3.putInt("service_key", 10026);
				bundle3.putInt("userID", user.getUserId());
				bundle3.putString("userName", user.getUserName());
				bundle3.putString("tag", getString(R.string.follower_list));
				intent.putExtras(bundle3);
				startActivityForResult(intent, 101);
			}
			break;
		case R.id.contactsLayout:
			// Zeroing the cached count makes updateBadges hide the contact badge on later resumes,
			// and the row also resets slot 1 of MainNewActivity.myNew.
			DataCache.getIntent().putExtra("contactNum", 0);
			contactBadge.setVisibility(View.GONE);
			sendBroadcast(new Intent("com.calnoto.cleanMyNews"));
			MainNewActivity.myNew[1] = 0;
			Intent contactIntent = new Intent(NewMyFragment.this,
					FriendsActivity.class);
			contactIntent.putExtra("friendstype", 0);
			contactIntent.putExtra("title", "通讯录");
			startActivity(contactIntent);
			
			break;
		case R.id.myHomeFansLayout:
			// The fan count, badge and slot 0 of myNew are cleared even when user is null,
			// although the fan list then does not open.
			DataCache.getIntent().putExtra("fansNum", 0);
			fansBadge.setVisibility(View.GONE);
			sendBroadcast(new Intent("com.calnoto.cleanMyNews"));
			MainNewActivity.myNew[0] = 0;
			if (user != null) {
				intent.setClass(NewMyFragment.this, UserListActivity.class);
				Bundle myHomeFansLayout = new Bundle();
				myHomeFansLayout.putInt("service_key", 10028);
				myHomeFansLayout.putInt("userID", user.getUserId());
				myHomeFansLayout.putString("userName", user.getUserName());
				myHomeFansLayout.putString("tag", getString(R.string.fans_list));
				intent.putExtras(myHomeFansLayout);
				startActivityForResult(intent, 101);
			}
			break;
		case R.id.settingLayout:
			intent.setClass(NewMyFragment.this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.liveorderlayout:
			intent.setClass(NewMyFragment.this, MyLiveOrderListActivity.class);
			startActivity(intent);
			break;
		case R.id.weiboLayout:
			// Like the lists above, these open only once a user is loaded.
			if (user == null)
				break;
			Intent weiboIntent = new Intent(NewMyFragment.this,
					WeiboListActivity.class);
			Bundle weiboBundle = new Bundle();
			weiboBundle.putInt("service_key", 10030);
			weiboBundle.putInt("userID", user.getUserId());
			weiboBundle.putString("tag", getString(R.string.weibo));
			weiboIntent.putExtras(weiboBundle);
			startActivityForResult(weiboIntent, 101);
			break;
		case R.id.liveLayout:
			if (user == null)
				break;
			Intent liveIntent = new Intent(NewMyFragment.this,
					WeiboListActivity.class);
			Bundle liveBundle = new Bundle();
			liveBundle.putInt("service_key", 10177);
			liveBundle.putInt("userID", user.getUserId());
			liveBundle.putString("tag", getString(R.string.weibo_live));
			liveIntent.putExtras(liveBundle);
			startActivityForResult(liveIntent, 101);
			break;
		case R.id.videoLayout:
			if (user == null)
				break;
			intent.setClass(NewMyFragment.this, VideoListActivity.class);
			Bundle videoBundle = new Bundle();
			videoBundle.putInt("service_key", 10082);
			videoBundle.putString("tag", getString(R.string.weibo_video));
			videoBundle.putInt("userID", user.getUserId());
			intent.putExtras(videoBundle);
			startActivityForResult(intent, 101);
			break;
		default:
			break;

		}
	}

	/**
	 * Shows a badge with its number only when the cached count is above zero; a missing extra
	 * defaults to 0. For example fansNum 3 shows "3", while 0 hides the badge with INVISIBLE,
	 * which keeps its layout space, unlike the GONE set on click.
	 */
	private void updateBadges() {
		int fNum = DataCache.getIntent().getIntExtra("fansNum", 0);
		if (fNum > 0) {
			fansBadge.setVisibility(View.VISIBLE);
			fansBadge.setText(fNum + "");
		} else {
			fansBadge.setVisibility(View.INVISIBLE);
		}

		int cNum = DataCache.getIntent().getIntExtra("contactNum", 0);
		if (cNum > 0) {
			contactBadge.setVisibility(View.VISIBLE);
			contactBadge.setText(cNum + "");
		} else {
			contactBadge.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onRefresh() {
		requestUserInfo();

	}

	/**
	 * Sends the username, the account's access token and an api_key to the user-show URL; the
	 * response and error listeners receive this activity.
	 */
	private void requestUserInfo() {
		if (user != null && user.getUserName() != null
				&& !"".equals(user.getUserName())) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", user.getUserName());
			params.put("access_token", MainConstants.getAccount()
					.getAccess_token());
			params.put("api_key", "YOUR_API_KEY");
			VolleyTools.requestString(UrlConstants.URL_USER_SHOW, params,
					new NewMyUserInfoResponseListener(this),
					new NewMyUserInfoErrorListener(this));
		}
	}

	/**
	 * Requires user to be non-null, since every line below dereferences it.
	 */
	public void showData() {
		userNameText.setText(user.getUserName());
		String validateIntroduction = user.getValidateIntroduction();
		// A null or empty introduction is replaced by the fixed fallback text after the label.
		validateText.setText("认证信息："
				+ ((validateIntroduction == null || validateIntroduction
						.equals("")) ? "暂无" : user.getValidateIntroduction()));
		// Negative counts leave the previous text in place; for example a fan count of -1 keeps
		// whatever onResume last showed.
		if (user.getFollowerCount() >= 0) {
			followerCountText.setText("" + user.getFollowerCount());
		}
		if (user.getFansCount() >= 0) {
			fansCountText.setText("" + user.getFansCount());
		}
		itemCountViews[0].setText("" + user.getBlogCount());
		itemCountViews[1].setText("" + user.getPaiCount());
		itemCountViews[2].setText("" + user.getLiveCount());
		// The avatar URL is requested at 150 by 150.
		GlideUtils.displayImage(user.getUserPicUrl(150, 150), avatarImage);
		// Writes the loaded user into the shared account before saving it on a separate thread, so
		// other screens reading MainConstants see the new data at once.
		UserLoginInfo uli = MainConstants.getAccount();
		uli.setUser(user);
		MainConstants.setAccount(uli);
		new UserSaveThread(NewMyFragment.this, uli).start();
	}

	@Override
	protected void onRegisterBoradcastAction() {
		// Adds the stop-upload action to the actions the base class listens for;
		// onReceiveBoradcast handles it.
		addBroadCastAction("com.calnoto.draft.stopupload");
	}

	@Override
	public void onReceiveBoradcast(Context context, Intent intent) {
		if (intent.getAction().equals("com.calnoto.draft.stopupload")) {
			draftCountText.setText(String.valueOf(DB.getInstance(this)
					.querySelfDraftsSize()));
		}
	}
}
