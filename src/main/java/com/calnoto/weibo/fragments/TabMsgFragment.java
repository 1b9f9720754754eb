/*
 * Shows the message tab: five rows (mentions, comments, likes, private mail, notifications), each
 * with a count badge, and opens the matching screen when a row is tapped. The counts are integer
 * extras kept on the shared Intent from DataCache.getIntent(). refreshBadgeCounts reads them when
 * the view is built and again on every resume. While the fragment is started, a
 * MsgTabBroadcastReceiver built with this fragment is registered for five count actions; onStart
 * creates and registers it, and onStop unregisters it. Tapping a row zeroes its cached count,
 * hides its badge, clears its slot in MainNewActivity.messageNums and sends the clean broadcast.
 */
package com.calnoto.weibo.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.AtMeActivity;
import com.calnoto.weibo.CommentActivity;
import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.NewNotifyActivity;
import com.calnoto.weibo.PraiseActivity;
import com.calnoto.weibo.PrivateMessageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.DataCache;
import com.calnoto.weibo.utils.PreferencesUtils;

import unnamed.MsgTabBroadcastReceiver;

public class TabMsgFragment extends BaseFragment {

	/**
	 * Set in onStart and reset to null in onStop, so a non-null value means a receiver is
	 * currently registered on the host activity.
	 */
	private MsgTabBroadcastReceiver msgReceiver;
	private RelativeLayout atMeLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout mailLayout;
	private RelativeLayout likeLayout;
	private RelativeLayout noteLayout;
	private TextView atMeCountView;
	private TextView commentCountView;
	private TextView likeCountView;
	private TextView mailCountView;
	private TextView noteCountView;
	private View headerView;
	private TextView headerDotView;
	private TextView headerTitleView;
	private TextView headerHintView;
	private PreferencesUtils prefs;

	/**
	 * These static accessors hand a fragment's badge views to outside code. They return null until
	 * onCreateView has run, and after a new view is created they return its views.
	 */
	public static TextView getAtMeCountView(TabMsgFragment fragment)
	{
		return fragment.atMeCountView;
	}

	public static TextView getCommentCountView(TabMsgFragment fragment)
	{
		return fragment.commentCountView;
	}

	public static TextView getLikeCountView(TabMsgFragment fragment)
	{
		return fragment.likeCountView;
	}

	public static TextView getMailCountView(TabMsgFragment fragment)
	{
		return fragment.mailCountView;
	}

	public static TextView getNoteCountView(TabMsgFragment fragment)
	{
		return fragment.noteCountView;
	}

	public static TabMsgFragment newInstance()
	{
		TabMsgFragment fragment = new TabMsgFragment();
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
		View v = inflater.inflate(R.layout.send_weibo_content, container,
				false);
		this.headerView = v.findViewById(R.id.layout_title);
		// The three header views are searched inside the title bar, not the whole layout, so these
		// ids only need to be unique within the header.
		this.headerDotView = ((TextView) this.headerView
				.findViewById(R.id.im_news));
		this.headerTitleView = ((TextView) this.headerView
				.findViewById(R.id.tv_title));
		this.headerHintView = ((TextView) this.headerView
				.findViewById(R.id.tv_online_hint));
		this.headerDotView.setVisibility(View.GONE);
		this.headerHintView.setVisibility(View.GONE);
		this.headerTitleView.setText("消息");

		this.atMeLayout = (RelativeLayout) v.findViewById(R.id.rl_msg_at);
		this.commentLayout = (RelativeLayout) v
				.findViewById(R.id.rl_msg_comment);
		this.likeLayout = (RelativeLayout) v.findViewById(R.id.rl_msg_like);
		this.mailLayout = (RelativeLayout) v
				.findViewById(R.id.rl_msg_private_mail);
		this.noteLayout = (RelativeLayout) v
				.findViewById(R.id.rl_msg_notification);

		// All five rows route to this fragment's onClick, which tells them apart by view id.
		this.noteLayout.setOnClickListener(this);
		this.atMeLayout.setOnClickListener(this);
		this.commentLayout.setOnClickListener(this);
		this.likeLayout.setOnClickListener(this);
		this.mailLayout.setOnClickListener(this);
		this.atMeCountView = ((TextView) v.findViewById(R.id.tv_msg_at_count));
		this.commentCountView = ((TextView) v
				.findViewById(R.id.tv_msg_comment_count));
		this.likeCountView = ((TextView) v
				.findViewById(R.id.tv_msg_like_count));
		this.mailCountView = ((TextView) v
				.findViewById(R.id.tv_msg_private_mail_count));
		this.noteCountView = ((TextView) v
				.findViewById(R.id.tv_msg_notification_count));
		// This must run after the five count views above are assigned, because it writes to each
		// of them.
		refreshBadgeCounts();

		this.prefs = new PreferencesUtils(getActivity());
		return v;
	}

	/**
	 * For each of the five keys, a missing extra reads as 0. Only a positive count changes its
	 * view: for example, commentNum 3 makes the comment badge visible with the text "3". A count
	 * of 0 or below leaves the badge as it is, so a badge hidden by onClick stays hidden, and a
	 * badge shown earlier is not hidden here.
	 */
	private void refreshBadgeCounts()
	{

		int atmeNum = DataCache.getIntent().getIntExtra("atmeNum", 0);
		if (atmeNum > 0)
		{
			this.atMeCountView.setVisibility(View.VISIBLE);
			this.atMeCountView.setText("" + atmeNum);
		}

		int commentNum = DataCache.getIntent().getIntExtra("commentNum", 0);
		if (commentNum > 0)
		{
			this.commentCountView.setVisibility(View.VISIBLE);
			this.commentCountView.setText("" + commentNum);
		}

		int likeNum = DataCache.getIntent().getIntExtra("likeNum", 0);
		if (likeNum > 0)
		{
			this.likeCountView.setVisibility(View.VISIBLE);
			this.likeCountView.setText("" + likeNum);
		}

		int mailNum = DataCache.getIntent().getIntExtra("mailNum", 0);
		if (mailNum > 0)
		{
			this.mailCountView.setVisibility(View.VISIBLE);
			this.mailCountView.setText("" + mailNum);
		}

		int noteNum = DataCache.getIntent().getIntExtra("noteNum", 0);
		if (noteNum > 0)
		{
			this.noteCountView.setVisibility(View.VISIBLE);
			this.noteCountView.setText("" + noteNum);
		}
	}

	@Override
	public void onStart()
	{
		// A new receiver is made on every start, before registration, because
		// registerBoradcastReceiver registers whatever msgReceiver holds at that moment.
		this.msgReceiver = new MsgTabBroadcastReceiver(this);
		registerBoradcastReceiver();
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// The null check plus the reset below mean unregisterReceiver runs once per registration,
		// even if onStop is reached again.
		if (msgReceiver != null)
		{
			getActivity().unregisterReceiver(msgReceiver);
			msgReceiver = null;
		}
	}

	@Override
	public void onResume()
	{
		// Counts are read again on every return, so values stored while another screen was in
		// front appear here.
		refreshBadgeCounts();
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		// Each case fills in this one Intent, and it is started after the switch. Every row wired
		// in onCreateView has a matching case.
		Intent it = new Intent();
		switch (v.getId())
		{
			// 私信
			case R.id.rl_msg_private_mail:
				// Zeroing the cached count means later refreshBadgeCounts calls will not show this
				// badge again until a new positive count is stored.
				DataCache.getIntent().putExtra("mailNum", 0);
				// The badge's visibility decides whether the shared counter and the clean
				// broadcast are needed. If the badge is not showing, the tap just opens the
				// screen.
				if (this.mailCountView.getVisibility() == View.VISIBLE)
				{
					mailCountView.setVisibility(View.GONE);
					MainNewActivity.messageNums[3] = 0;
					getActivity()
							.sendBroadcast(new Intent("com.calnoto.clean"));
				}
				// Of the five screens, only the private-message screen gets the hasToRefresh flag.
				it.putExtra("hasToRefresh", true);
				it.setClass(getActivity(), PrivateMessageActivity.class);
				break;
			// at提到我的
			case R.id.rl_msg_at:
				DataCache.getIntent().putExtra("atmeNum", 0);
				if (this.atMeCountView.getVisibility() == View.VISIBLE)
				{
					atMeCountView.setVisibility(View.GONE);
					// The messageNums slots used here are 0 for mentions, 1 for comments, 2 for
					// likes, 3 for mail and 4 for notifications.
					MainNewActivity.messageNums[0] = 0;
					getActivity()
							.sendBroadcast(new Intent("com.calnoto.clean"));
				}
				it.setClass(getActivity(), AtMeActivity.class);
				break;
			// 评论
			case R.id.rl_msg_comment:
				DataCache.getIntent().putExtra("commentNum", 0);
				if (this.commentCountView.getVisibility() == View.VISIBLE)
				{
					commentCountView.setVisibility(View.GONE);
					MainNewActivity.messageNums[1] = 0;
					getActivity()
							.sendBroadcast(new Intent("com.calnoto.clean"));
				}
				it.setClass(getActivity(), CommentActivity.class);
				break;
			// 赞
			case R.id.rl_msg_like:
				DataCache.getIntent().putExtra("likeNum", 0);
				if (this.likeCountView.getVisibility() == View.VISIBLE)
				{
					likeCountView.setVisibility(View.GONE);
					MainNewActivity.messageNums[2] = 0;
					getActivity()
							.sendBroadcast(new Intent("com.calnoto.clean"));
				}
				it.setClass(getActivity(), PraiseActivity.class);
				break;
			// 通知
			case R.id.rl_msg_notification:
				DataCache.getIntent().putExtra("noteNum", 0);
				if (this.noteCountView.getVisibility() == View.VISIBLE)
				{
					noteCountView.setVisibility(View.GONE);
					MainNewActivity.messageNums[4] = 0;
					getActivity()
							.sendBroadcast(new Intent("com.calnoto.clean"));
				}
				it.setClass(getActivity(), NewNotifyActivity.class);
				break;
		}
		startActivity(it);
	}

	public void registerBoradcastReceiver()
	{
		// This registers msgReceiver on the host activity for the five count actions, so
		// msgReceiver must already be assigned when it is called, as onStart does.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.calnoto.atMeNum");
		myIntentFilter.addAction("com.calnoto.commentNum");
		myIntentFilter.addAction("com.calnoto.mailNum");
		myIntentFilter.addAction("com.calnoto.likeNum");
		myIntentFilter.addAction("com.calnoto.noteNum");
		// 注册广播
		getActivity().registerReceiver(msgReceiver, myIntentFilter);
	}
}
