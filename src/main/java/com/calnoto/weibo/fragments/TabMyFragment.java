/*
 * Shows the "me" tab: the profile header, counts for followers, fans, posts, shoots and lives, a
 * draft count, and badges for new fans and contacts; each row opens its related list or screen. On
 * every resume it takes the user from the cached account, fills the counts at once, sends a
 * user-show request, and registers a MyTabCountBroadcastReceiver that onPause unregisters.
 * Pull-to-refresh sends the same request. showData copies the user field onto the views, writes it
 * back into the account in MainConstants, and saves that account on a separate thread. The draft
 * count is recomputed on resume and when the draft stop-upload action arrives.
 */
package com.calnoto.weibo.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.VideoListActivity;
import com.calnoto.weibo.WeiboListActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.DataCache;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;
import java.util.Map;

import unnamed.MyUserResponseListener;
import unnamed.MyUserErrorListener;
import unnamed.UserLoginSaveThread;
import unnamed.MyTabCountBroadcastReceiver;

public class TabMyFragment extends BroadCastBaseFragment implements
		OnRefreshListener {

	private RelativeLayout profileLayout;
	private RelativeLayout draftLayout;
	private RelativeLayout followersLayout;
	private RelativeLayout fansLayout;
	private RelativeLayout contactsLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout liveOrderLayout;
	/**
	 * weiboLayouts and countViews share one index: 0 is posts, 1 is shoots, 2 is lives. Both
	 * arrays have a fixed size of 3.
	 */
	private RelativeLayout[] weiboLayouts = new RelativeLayout[3];
	private RoundedImageView avatarView;
	private ImageView verifiedIconView;
	private TextView nameView;
	private TextView validateView;
	private TextView draftCountView;
	private TextView followerCountView;
	private TextView fansCountView;
	private View newVersionDotView;
	private TextView[] countViews = new TextView[3];
	private TextView fansBadgeView;
	private TextView contactsBadgeView;
	private View draftBadgeView;
	/**
	 * Replaced from the MainConstants account on every resume, and also through setUser. While it
	 * is null, the follower, fans and post-list rows open nothing and requestUserInfo returns at
	 * once.
	 */
	private ArrayOfVUser user;
	/**
	 * Registered in onResume and set back to null after unregistering in onPause, so null means
	 * nothing is registered.
	 */
	private MyTabCountBroadcastReceiver myNewsReceiver;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * These static accessors expose views, the refresh layout and the user field to outside code
	 * that holds a fragment. The views are null until onCreateView has run.
	 */
	public static TextView getFansBadgeView(TabMyFragment fragment)
	{
		return fragment.fansBadgeView;
	}

	/**
	 * setUser stores the user and returns the same object, so a caller can assign and use it in
	 * one expression.
	 */
	public static ArrayOfVUser setUser(TabMyFragment fragment, ArrayOfVUser user)
	{
		fragment.user = user;
		return user;
	}

	public static TextView getContactsBadgeView(TabMyFragment fragment)
	{
		return fragment.contactsBadgeView;
	}

	public static View getDraftBadgeView(TabMyFragment fragment)
	{
		return fragment.draftBadgeView;
	}

	public static ArrayOfVUser getUser6(TabMyFragment fragment)
	{
		return fragment.user;
	}

	public static SwipeRefreshLayout getRefreshLayout(TabMyFragment fragment)
	{
		return fragment.refreshLayout;
	}

	public static TabMyFragment newInstance()
	{
		TabMyFragment fragment = new TabMyFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.send_weibo_privatemail, container,
				false);
		this.profileLayout = ((RelativeLayout) v
				.findViewById(R.id.rl_me_profile));

		this.draftLayout = (RelativeLayout) v
				.findViewById(R.id.rl_my_message_3);
		this.followersLayout = (RelativeLayout) v
				.findViewById(R.id.rl_my_message_4);

		this.fansLayout = (RelativeLayout) v.findViewById(R.id.rl_my_message_5);

		this.settingLayout = (RelativeLayout) v
				.findViewById(R.id.rl_me_setting);
		this.contactsLayout = (RelativeLayout) v
				.findViewById(R.id.rl_my_message_8);
		this.liveOrderLayout = (RelativeLayout) v
				.findViewById(R.id.rl_my_live_order);

		// Every clickable row, including the three count rows below, routes to onClick.
		this.liveOrderLayout.setOnClickListener(this);

		this.contactsLayout.setOnClickListener(this);
		this.profileLayout.setOnClickListener(this);
		this.draftLayout.setOnClickListener(this);
		this.followersLayout.setOnClickListener(this);
		this.fansLayout.setOnClickListener(this);
		this.settingLayout.setOnClickListener(this);

		this.avatarView = ((RoundedImageView) v
				.findViewById(R.id.riv_profile_avatar));
		this.verifiedIconView = ((ImageView) v
				.findViewById(R.id.iv_me_users_authentication_photo));
		this.nameView = ((TextView) v.findViewById(R.id.tv_profile_name));
		this.validateView = ((TextView) v
				.findViewById(R.id.tv_profile_verified));
		this.draftCountView = ((TextView) v.findViewById(R.id.tv_note_three));

		this.followerCountView = ((TextView) v.findViewById(R.id.tv_note_four));
		this.fansCountView = ((TextView) v.findViewById(R.id.tv_note_five));
		this.draftBadgeView = v.findViewById(R.id.im_me_drafts);

		this.fansBadgeView = ((TextView) v.findViewById(R.id.tv_news_five));
		this.contactsBadgeView = ((TextView) v.findViewById(R.id.tv_news_eight));

		this.newVersionDotView = v.findViewById(R.id.iv_new);
		this.refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
		this.refreshLayout.setOnRefreshListener(this);
		// The refresh spinner cycles through these four colours.
		this.refreshLayout.setColorScheme(android.R.color.holo_red_light,
				android.R.color.holo_green_light,
				android.R.color.holo_blue_bright,
				android.R.color.holo_orange_light);

		this.weiboLayouts[0] = (RelativeLayout) v
				.findViewById(R.id.rl_my_weibocount);
		this.weiboLayouts[1] = (RelativeLayout) v
				.findViewById(R.id.rl_my_weiboshoot);
		this.weiboLayouts[2] = (RelativeLayout) v
				.findViewById(R.id.rl_my_weibolive);
		this.weiboLayouts[0].setOnClickListener(this);
		this.weiboLayouts[1].setOnClickListener(this);
		this.weiboLayouts[2].setOnClickListener(this);
		this.countViews[0] = ((TextView) v.findViewById(R.id.tv_me_weibocount));
		this.countViews[1] = ((TextView) v
				.findViewById(R.id.tv_me_weiboshootcount));
		this.countViews[2] = ((TextView) v
				.findViewById(R.id.tv_me_weibolivecount));
		// This sets the fan and contact badges from the cached counts before the first resume
		// runs.
		refreshBadgeCounts();
		return v;
	}

	@Override
	public void onResume()
	{
		refreshBadgeCounts();
		// Each flag extra defaults to false when absent. INVISIBLE rather than GONE keeps the
		// indicator's layout space either way.
		if (DataCache.getIntent().getBooleanExtra(
				"com.calnoto.haveuploadninefailed", false))
		{
			this.draftBadgeView.setVisibility(View.VISIBLE);
		} else
		{
			this.draftBadgeView.setVisibility(View.INVISIBLE);
		}
		if (DataCache.getIntent()
				.getBooleanExtra("com.calnoto.havenewver", false))
		{
			this.newVersionDotView.setVisibility(View.VISIBLE);
		} else
		{
			this.newVersionDotView.setVisibility(View.INVISIBLE);
		}
		// Recomputed on every resume, because drafts may have changed on another screen.
		this.draftCountView.setText(String.valueOf(getDraftCount()));
		// The user is reloaded before the request, so requestUserInfo sends the name from the
		// current account.
		this.user = MainConstants.getAccount().getUser();
		requestUserInfo();
		// The cached counts are shown right away, without waiting for the request to finish.
		if (user != null)
		{
			this.followerCountView.setText(user.getFollowerCount() + "");
			this.fansCountView.setText(user.getFansCount() + "");
			this.countViews[0].setText(user.getBlogCount() + "");
			this.countViews[1].setText(user.getPaiCount() + "");
			this.countViews[2].setText(user.getLiveCount() + "");
		}
		// A new receiver is made and registered on every resume. onPause unregisters it and clears
		// the field, so registrations stay paired as long as the two callbacks alternate.
		this.myNewsReceiver = new MyTabCountBroadcastReceiver(this, (byte) 0);
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.calnoto.fans");
		myIntentFilter.addAction("com.calnoto.contacts");
		myIntentFilter.addAction("com.calnoto.contactNum");
		myIntentFilter.addAction("com.calnoto.fansNum");
		myIntentFilter.addAction("com.calnoto.haveuploadninefailed");
		getActivity().registerReceiver(myNewsReceiver, myIntentFilter);
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onStop();
		// The guard and the reset below make sure the receiver is unregistered only once.
		if (myNewsReceiver != null)
		{
			getActivity().unregisterReceiver(myNewsReceiver);
			myNewsReceiver = null;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		// Rows that only need a target class reuse this Intent. Other rows build their own Intent
		// or Bundle.
		Intent it = new Intent();
		switch (v.getId())
		{
			case R.id.rl_me_setting:
				it.setClass(getActivity(), SettingActivity.class);
				startActivity(it);
				break;
			
			case R.id.rl_my_live_order:
				
				it.setClass(getActivity(), MyLiveOrderListActivity.class);
				startActivity(it);
				break;
			// Opening drafts clears the failed-upload flag as well as the badge, so onResume keeps
			// the badge hidden until the flag is set again. The draft screen is started with
			// request code 137.
			case R.id.rl_my_message_3:// 草稿箱
				draftBadgeView.setVisibility(View.INVISIBLE);
				DataCache.getIntent().putExtra(
						"com.calnoto.haveuploadninefailed", false);
				startActivityForResult(
						new Intent(getActivity(), DraftActivity.class), 137);
				break;
			case R.id.rl_me_profile:// 资料
				it.setClass(getActivity(), MyProfileFragment.class);
				startActivity(it);
				break;

			case R.id.rl_my_message_4:
				// The follower list needs the user's id and name, so with no user the tap does
				// nothing. Only this list is marked with isYourself true.
				if (this.user != null)
				{
					it.setClass(getActivity(), UserListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("service_key", 10026);
					bundle.putBoolean("isYourself", true);
					bundle.putInt("userID", this.user.getUserId());
					bundle.putString("userName", this.user.getUserName());
					bundle.putString("tag", getString(R.string.followerText));
					it.putExtras(bundle);
					startActivityForResult(it, 101);
				}
				break;
			case R.id.rl_my_message_5:
				// The fans badge, cached count, myNew[0] and the cleanMyNews broadcast are cleared
				// even when there is no user. Only opening the list depends on the user.
				DataCache.getIntent().putExtra("fansNum", 0);
				this.fansBadgeView.setVisibility(View.GONE);
				getActivity().sendBroadcast(
						new Intent("com.calnoto.cleanMyNews"));
				MainNewActivity.myNew[0] = 0;
				if (this.user != null)
				{
					it.setClass(getActivity(), UserListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("service_key", 10028);
					bundle.putInt("userID", this.user.getUserId());
					bundle.putString("userName", this.user.getUserName());
					bundle.putString("tag", getString(R.string.Friendstext));
					it.putExtras(bundle);
					startActivityForResult(it, 101);
				}
				break;
			case R.id.rl_my_message_8:// 通讯录
				// Contacts use slot 1 of myNew, and unlike the other list rows they do not need a
				// user.
				DataCache.getIntent().putExtra("contactNum", 0);
				this.contactsBadgeView.setVisibility(View.GONE);
				getActivity().sendBroadcast(
						new Intent("com.calnoto.cleanMyNews"));
				MainNewActivity.myNew[1] = 0;
				Intent intentContacts = new Intent(getActivity(),
						FriendsActivity.class);
				intentContacts.putExtra("friendstype", 0);
				intentContacts.putExtra("title", "通讯录");
				startActivity(intentContacts);
				break;
			case R.id.rl_my_weibocount:
				// The three count rows follow one pattern: posts (10030) and shoots (10177) open
				// WeiboListActivity, and lives (10082) open VideoListActivity. Each passes the
				// user id and a tag string and uses request code 101.
				if (this.user == null)
					break;
				it = new Intent(getActivity(), WeiboListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("service_key", 10030);
				bundle.putInt("userID", this.user.getUserId());
				bundle.putString("tag", getString(R.string.weibo));
				it.putExtras(bundle);
				startActivityForResult(it, 101);
				break;
			case R.id.rl_my_weiboshoot:
				if (this.user == null)
					break;
				it = new Intent(getActivity(), WeiboListActivity.class);
				bundle = new Bundle();
				bundle.putInt("service_key", 10177);
				bundle.putInt("userID", this.user.getUserId());
				bundle.putString("tag", getString(R.string.weibos));
				it.putExtras(bundle);
				startActivityForResult(it, 101);
				break;
			case R.id.rl_my_weibolive:
				if (this.user == null)
					break;
				it.setClass(getActivity(), VideoListActivity.class);
				bundle = new Bundle();
				bundle.putInt("service_key", 10082);
				bundle.putString("tag", getString(R.string.lives));
				bundle.putInt("userID", this.user.getUserId());
				it.putExtras(bundle);
				startActivityForResult(it, 101);
			default:
				break;
		}

	}

	/**
	 * Unlike the message tab, a count of 0 or below hides the badge (INVISIBLE) here. For example,
	 * fansNum 5 shows "5", and 0 hides the fans badge.
	 */
	private void refreshBadgeCounts()
	{
		int fansNum = DataCache.getIntent().getIntExtra("fansNum", 0);
		if (fansNum > 0)
		{
			this.fansBadgeView.setVisibility(View.VISIBLE);
			this.fansBadgeView.setText("" + fansNum);
		} else
		{
			this.fansBadgeView.setVisibility(View.INVISIBLE);
		}

		int contactNum = DataCache.getIntent().getIntExtra("contactNum", 0);
		if (contactNum > 0)
		{
			this.contactsBadgeView.setVisibility(View.VISIBLE);
			this.contactsBadgeView.setText("" + contactNum);
		} else
		{
			this.contactsBadgeView.setVisibility(View.INVISIBLE);
		}
	}

	private int getDraftCount()
	{
		// The query runs synchronously on every call, and it is called from onResume and from the
		// stop-upload broadcast handler.
		DB db = DB.getInstance(getActivity());
		int size = db.querySelfDraftsSize();
		return size;
	}

	@Override
	public void onRefresh()
	{
		// This repeats the request sent in onResume, using whatever the user field currently
		// holds.
		requestUserInfo();
	}

	private void requestUserInfo()
	{
		// The request is skipped when the user is null or has a null or empty name.
		if (user == null || user.getUserName() == null
				|| "".equals(user.getUserName()))
		{
			return;
		}
		// The request sends the username, the account's access token and api_key. It is kept in
		// the inherited jsonRequest field, and its result goes to listeners built with this
		// fragment.
		Map<String, String> para = new HashMap<String, String>();
		para.put("username", user.getUserName());
		para.put("access_token", MainConstants.getAccount().getAccess_token());
		para.put("api_key", "YOUR_API_KEY");
		jsonRequest =
			VolleyTools.requestString(UrlConstants.URL_USER_SHOW, para,
					new MyUserResponseListener(this), new MyUserErrorListener(
							this));
	}

	/**
	 * The user field must be non-null here. If the verification text is null or empty, "暂无" is
	 * shown after the label instead.
	 */
	public void showData()
	{

		// 设置认证图标
		UIUtils.getRenZhengImg(verifiedIconView, user);

		this.nameView.setText(user.getUserName());
		String validate = user.getValidateIntroduction();
		this.validateView.setText("认证信息："
				+ ((validate != null && !validate.equals("")) ? user
						.getValidateIntroduction() : "暂无"));

		// A negative follower or fans count leaves the previous text in place; for example, a fans
		// count of -1 keeps whatever was shown before. The three post counts below are always
		// written.
		if (user.getFollowerCount() >= 0)
		{
			this.followerCountView.setText("" + user.getFollowerCount());
		}
		if (user.getFansCount() >= 0)
		{
			this.fansCountView.setText("" + user.getFansCount());
		}
		this.countViews[0].setText(user.getBlogCount() + "");
		this.countViews[1].setText(user.getPaiCount() + "");
		this.countViews[2].setText(user.getLiveCount() + "");

		// 设置用户头像

		GlideUtils.displayImage(user.getUserPicUrl(150, 150), avatarView);
		// Writing the user back into the MainConstants account means the next onResume reads this
		// fresher user. The account is then saved on a new UserLoginSaveThread, off the calling
		// thread.
		UserLoginInfo account = MainConstants.getAccount();
		account.setUser(user);
		MainConstants.setAccount(account);
		new UserLoginSaveThread(this, account)
				.start();

	}

	@Override
	protected void onRegisterBoradcastAction()
	{
		// This registers the stop-upload action through the base class, which then delivers
		// matching intents to onReceiveBoradcast.
		addBroadCastAction("com.calnoto.draft.stopupload");
	}

	@Override
	public void onReceiveBoradcast(Context context, Intent intent)
	{
		// Only the stop-upload action is handled. It refreshes the draft count, since stopping an
		// upload can change the number of stored drafts.
		if (intent.getAction().equals("com.calnoto.draft.stopupload"))
		{
			this.draftCountView.setText(String.valueOf(getDraftCount()));
		}
	}
}
