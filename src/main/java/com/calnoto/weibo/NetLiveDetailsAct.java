/*
 * Shows one network live broadcast. It requests the details by nlid_code, and once a listener
 * stores the bean and calls bindLiveDetails it fills the header, builds the four tab fragments,
 * sets the status text, and then either shows the pay page or starts playback. A live stream also
 * sends a HEARTBEAT message through uiHandler, and onDestroy sends a stop request if any heartbeat
 * went out. Playback on mobile data asks first, and throughState, which setDataSource checks, is
 * set from outside through setThroughState. The many static accessors give the listener classes
 * reach into the player, volume controls, comment bar and handlers.
 */
package com.calnoto.weibo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.adapter.NetLiveTabAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.fragments.NetLiveBriefFragment;
import com.calnoto.weibo.fragments.NetLiveCommentFragment;
import com.calnoto.weibo.fragments.NetLivePicFragment;
import com.calnoto.weibo.fragments.NetLiveSetFragment;
import com.calnoto.weibo.myview.PagerSlidingTabStrip;
import com.calnoto.weibo.myview.VerticalSeekBar;
import com.calnoto.weibo.net.NetWorkUtils;
import com.calnoto.weibo.player.VideoPlayer;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.LiveControlsClickListener;
import unnamed.NetLiveDetailsScreenClickListener;
import unnamed.NetLiveDetailsCommentErrorListener;
import unnamed.NetLiveDetailsCommentResponseListener;
import unnamed.NetLiveCommentTextWatcher;
import unnamed.NetLiveContactClickListener;
import unnamed.NetLiveDataSourceClickListener;
import unnamed.NetLiveDetailsErrorListener;
import unnamed.NetLiveDetailsResponseListener;
import unnamed.NetLiveDialogCancelListener;
import unnamed.NetLiveEmptyClickListener;
import unnamed.NetLiveHeartbeatErrorListener;
import unnamed.NetLiveHeartbeatResponseListener;
import unnamed.NetLiveHeartbeatStopErrorListener;
import unnamed.NetLiveHeartbeatStopListener;
import unnamed.NetLiveMessageCallback;
import unnamed.NetLiveTimerHandler;
import unnamed.NoOpLiveClickListener;
import unnamed.NetLiveDetailsPlayTopBarClickListener;
import unnamed.NetLiveDetailsPlayBottomBarClickListener;
import unnamed.ThroughStatus;
import unnamed.NetLiveDetailsVolumeMuteClickListener;
import unnamed.NetLiveDetailsVolumeSeekBarListener;

/**
 * 网络直播详情：播放器、直播状态、收费、心跳，以及简介/评论/选集/分享四页和底部评论栏
 */
public class NetLiveDetailsAct extends BaseActivity {

	/** 直播状态，序号即服务器的 status */
	public enum LIVE_STATUS {
		/**
		 * getLiveStatus matches the server status string against each ordinal: "0" is LIVE_BEFORE,
		 * "1" LIVING, "2" LIVE_TRANSCODING and "3" LIVE_TRANSCOD_CUCCEED. Reordering these
		 * constants changes that mapping.
		 */
		LIVE_BEFORE, LIVING, LIVE_TRANSCODING, LIVE_TRANSCOD_CUCCEED
	}

	/** 收费状态：免费、需购买、名额已满、购买中、已购买 */
	public enum LIVE_CHARGE_STATUS {
		/**
		 * getChargeStatus returns CHARGING for any pay.charge value other than 0, 1 or 2.
		 */
		CHARGE_NO_NEED, CHARGE_NEED, CHARGED_LIMIT, CHARGING, CHARGED_NORMAL
	}

	/**
	 * HEARTBEAT is the message code posted to uiHandler. HEARTBEAT_PERIOD is 60000 ms, one minute
	 * between heartbeats.
	 */
	private static final int HEARTBEAT = 124312341;
	private static final long HEARTBEAT_PERIOD = 60000L;
	/**
	 * This request code is used when opening the order page. onActivityResult refreshes comments
	 * only for 141 and 142.
	 */
	public static final int REQUEST_PAY = 143;

	private String nlidCode;
	private NetLiveDetailsBean liveDetails;
	private VideoPlayer videoPlayer;
	/**
	 * It starts as NONE, so the first play on mobile data shows the confirm dialog.
	 */
	private ThroughStatus throughState = ThroughStatus.NONE;
	/**
	 * This is set on the first heartbeat and never cleared, so onDestroy sends the stop request
	 * only if at least one heartbeat was sent.
	 */
	private boolean heartbeating;

	/**
	 * These are public for use by other classes. currentPosition is the index into
	 * bean.getVideos() that bindDetails plays back.
	 */
	public boolean readToSelectPlayItem;
	public boolean isFulled;
	public int currentPosition;
	public View netliveTitleRL;

	private TextView titleView, statusView, contactView;
	private View tabsView, commentBar;
	private EditText commentEdit;
	private Button sendButton;
	private ViewPager pager;
	private NetLiveCommentFragment commentFragment;
	private NetLiveSetFragment setFragment;

	/**
	 * uiHandler is the NetLiveTimerHandler that receives HEARTBEAT. playHandler wraps
	 * NetLiveMessageCallback and is handed out through getPlayHandler.
	 */
	private Handler uiHandler = new NetLiveTimerHandler(this);
	private Handler playHandler = new Handler(new NetLiveMessageCallback(this));

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_live_details);
		nlidCode = getIntent().getStringExtra("nlid_code");

		netliveTitleRL = findViewById(R.id.ll_net_live_details_headr);
		findViewById(R.id.net_live_iv_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.netlive_title);
		statusView = (TextView) findViewById(R.id.net_live_state_tv);
		contactView = (TextView) findViewById(R.id.net_live_contact);
		contactView.setOnClickListener(new NetLiveContactClickListener(this));
		tabsView = findViewById(R.id.net_live_tabs);
		pager = (ViewPager) findViewById(R.id.net_live_pager);

		commentBar = findViewById(R.id.net_live_comment_rl);
		commentEdit = (EditText) findViewById(R.id.net_live_comment_edt);
		commentEdit.addTextChangedListener(new NetLiveCommentTextWatcher(this));
		sendButton = (Button) findViewById(R.id.net_live_btn_send);
		sendButton.setOnClickListener(this);
		// The send button starts hidden, and setSendVisible shows or hides it.
		sendButton.setVisibility(View.GONE);

		videoPlayer = new VideoPlayer();
		videoPlayer.setActivity(this);
		// Clicks on the player's maximise button land in onClick below as R.id.netlive_max.
		videoPlayer.setMaxOnClickListener(this);
		videoPlayer.initUI();
		// taps on the bars stay there instead of toggling the controls below
		findViewById(R.id.hideBarLayout).setOnClickListener(new NoOpLiveClickListener(this));
		findViewById(R.id.liveDetails_title_play_top_rl).setOnClickListener(new NetLiveDetailsPlayTopBarClickListener(this));
		findViewById(R.id.liveDetails_title_play_bottom_rl).setOnClickListener(new NetLiveDetailsPlayBottomBarClickListener(this));
		videoPlayer.getivNetliveImg().setOnClickListener(new LiveControlsClickListener(this));
		findViewById(R.id.ffmpegScreensLayout).setOnClickListener(new NetLiveDetailsScreenClickListener(this));

		// The request is sent last, so every view and the player exist before a response can bind
		// to them.
		loadLiveDetails();
	}

	private void loadLiveDetails() {
		Map<String, String> params = new HashMap<String, String>();
		// A missing id is sent as an empty string rather than as null.
		params.put("nlid_code", nlidCode == null ? "" : nlidCode);
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// The request is kept in jsonRequest, a field inherited from BaseActivity.
		jsonRequest = VolleyTools.requestString(UrlConstants.NET_LIVE_URL, params,
				new NetLiveDetailsResponseListener(this), new NetLiveDetailsErrorListener(this));
	}

	/** 服务器 status 对应的直播状态；未知值按回看处理 */
	public LIVE_STATUS getLiveStatus() {
		// With no details, or an unknown status, this falls back to replay. For example, "1" gives
		// LIVING and "7" gives LIVE_TRANSCOD_CUCCEED.
		String s = liveDetails == null ? null : liveDetails.getStatus();
		for (LIVE_STATUS status : LIVE_STATUS.values())
			if (String.valueOf(status.ordinal()).equals(s))
				return status;
		return LIVE_STATUS.LIVE_TRANSCOD_CUCCEED;
	}

	/** pay.charge：0 免费，1 需购买（有产品），2 已购买（有 psn） */
	public LIVE_CHARGE_STATUS getChargeStatus() {
		// liveDetails must already be set. A missing pay block counts as charge 0 (free). For
		// example, charge 1 with no products gives CHARGED_LIMIT, and charge 5 gives CHARGING.
		NetLiveDetailsBean.Pay pay = liveDetails.getPay();
		switch (pay == null ? 0 : pay.getCharge()) {
		case 0:
			return LIVE_CHARGE_STATUS.CHARGE_NO_NEED;
		case 1:
			return pay.getProducts() == null || pay.getProducts().isEmpty() ? LIVE_CHARGE_STATUS.CHARGED_LIMIT
					: LIVE_CHARGE_STATUS.CHARGE_NEED;
		case 2:
			return LIVE_CHARGE_STATUS.CHARGED_NORMAL;
		default:
			return LIVE_CHARGE_STATUS.CHARGING;
		}
	}

	private void bindDetails() {
		NetLiveDetailsBean bean = liveDetails;
		titleView.setText(bean.getTitle());
		GlideUtils.displayImage(this, bean.getImgurl(), videoPlayer.getivNetliveImg());
		String contact = bean.getGuide_contact();
		contactView.setText(bean.getGuide_title());
		// The label shows the guide title but is hidden when the guide contact is blank.
		contactView.setVisibility(contact == null || contact.trim().equals("") ? View.GONE : View.VISIBLE);
		videoPlayer.setLiveDetailsBean(bean);
		videoPlayer.checkIsLive(bean);

		// Insertion order is tab order (brief, comments, set, pictures), and the strip's tab count
		// follows the list size, which is 4.
		ArrayList fragments = new ArrayList();
		commentFragment = new NetLiveCommentFragment(this, bean);
		setFragment = new NetLiveSetFragment(this, bean);
		fragments.add(NetLiveBriefFragment.newInstance(bean));
		fragments.add(commentFragment);
		fragments.add(setFragment);
		fragments.add(new NetLivePicFragment(this, bean, pager));
		pager.setAdapter(new NetLiveTabAdapter(getSupportFragmentManager(), fragments));
		((PagerSlidingTabStrip) tabsView).setTabNum(fragments.size());
		((PagerSlidingTabStrip) tabsView).setViewPager(pager);

		// The status is computed once and used both for the status text and for choosing playback
		// below.
		LIVE_STATUS status = getLiveStatus();
		switch (status) {
		case LIVE_BEFORE:
			statusView.setText("直播未开始，开始时间：" + bean.getStarttime());
			break;
		case LIVING:
			statusView.setText("直播中");
			// the live's own volume controls
			VideoPlayer.getVolumeBar(videoPlayer).setOnSeekBarChangeListener(new NetLiveDetailsVolumeSeekBarListener(this));
			VideoPlayer.getMuteButton(videoPlayer).setOnClickListener(new NetLiveDetailsVolumeMuteClickListener(this));
			break;
		case LIVE_TRANSCODING:
			statusView.setText("直播已结束，视频转码中，稍后可回看");
			break;
		default:
			statusView.setText("回看");
			break;
		}

		// Every paid state except purchased shows the pay page and returns, so neither playback
		// nor the heartbeat starts.
		switch (getChargeStatus()) {
		case CHARGE_NEED:
		case CHARGED_LIMIT:
		case CHARGING:
			showChargePage();
			return;
		default:
			break;
		}
		// A live stream plays bean.getUrl() and sends HEARTBEAT at once. A replay plays the video
		// at currentPosition only if that index exists; with 2 videos and currentPosition 2
		// nothing plays. The before-start and transcoding states play nothing.
		if (status == LIVE_STATUS.LIVING) {
			setDataSource(bean.getUrl());
			uiHandler.sendEmptyMessage(HEARTBEAT);
		} else if (status == LIVE_STATUS.LIVE_TRANSCOD_CUCCEED && bean.getVideos() != null
				&& bean.getVideos().size() > currentPosition) {
			setDataSource(bean.getVideos().get(currentPosition).getPlayurl());
		}
	}

	private void showChargePage() {
		// This must run at most once per activity: after inflate the stub leaves the layout, so a
		// second findViewById would return null.
		View page = ((ViewStub) findViewById(R.id.vs_netlive_video_chargepage)).inflate();
		// Giving the page root a click listener makes it consume taps, so they do not reach the
		// player underneath.
		page.setOnClickListener(new NetLiveEmptyClickListener(this));
		((TextView) page.findViewById(R.id.netlive_video_charge_tip_tv)).setText(liveDetails.getPay().getPay_tip());
		Button buy = (Button) page.findViewById(R.id.netlive_video_charge_btn);
		// Only CHARGE_NEED gets a working buy button. CHARGING shows a disabled "confirming
		// payment" label, and CHARGED_LIMIT shows a disabled "quota full" label.
		if (getChargeStatus() == LIVE_CHARGE_STATUS.CHARGE_NEED) {
			buy.setOnClickListener(this);
		} else {
			buy.setEnabled(false);
			buy.setText(getChargeStatus() == LIVE_CHARGE_STATUS.CHARGING ? "支付确认中" : "名额已满");
		}
	}

	private void buy() {
		// A user id of 0 is treated as not logged in, and the user is sent to the login prompt
		// instead.
		if (MainConstants.getAccount().getUserId() == 0) {
			UIUtils.loginAttention(this);
			return;
		}
		// Only the first product is sold. The buy button is active only under CHARGE_NEED, which
		// needs a non-empty product list.
		NetLiveDetailsBean.Product product = liveDetails.getPay().getProducts().get(0);
		Intent intent = new Intent(this, MyLiveOrderPayActivity.class);
		intent.putExtra(MyLiveOrderPayActivity.MARK_PAY_PRODUCTID, String.valueOf(product.getPid()));
		intent.putExtra(MyLiveOrderPayActivity.MARK_LIVE_TITLE, liveDetails.getTitle());
		intent.putExtra(MyLiveOrderPayActivity.MARK_PAY_PRICE, product.getPrice());
		intent.putExtra(MyLiveOrderPayActivity.MARK_PAY_BODY, product.getName());
		// No order number is passed, so MyLiveOrderPayActivity commits a new order.
		startActivityForResult(intent, REQUEST_PAY);
	}

	/** 播放地址；移动网络下先询问一次 */
	public void setDataSource(String url) {
		// The network type is compared with NETWORKTYPE ordinals.
		int type = NetWorkUtils.getCurrentNetWorkForCalnoto();
		if (type == NetWorkUtils.NETWORKTYPE.NONE.ordinal()) {
			Toast.makeText(this, R.string.live_server_not_reached, Toast.LENGTH_SHORT).show();
		} else if (type == NetWorkUtils.NETWORKTYPE.WIFI.ordinal() || throughState == ThroughStatus.THROUGHED) {
			videoPlayer.setDataSource(url);
		} else {
			new AlertDialog.Builder(this).setMessage("当前为移动网络，继续播放将消耗流量")
					.setPositiveButton("继续播放", new NetLiveDataSourceClickListener(this, url))
					.setNegativeButton(R.string.cancel, new NetLiveDialogCancelListener(this)).show();
		}
	}

	public HashMap getPlayVideoParams() {
		// no extra FFmpeg options for a live stream
		return new HashMap();
	}

	public void switchVideoUrl(String url) {
		videoPlayer.switchVideoUrl(url);
	}

	public void playNext() {
		// Once the tabs are built, the set fragment picks the next item; before that, the
		// end-of-play UI is shown.
		if (setFragment != null)
			setFragment.playNext();
		else
			resetControlEndPlayUI();
	}

	/** 全部播放完：显示封面 */
	public void resetControlEndPlayUI() {
		videoPlayer.getivNetliveImg().setVisibility(View.VISIBLE);
		statusView.setText("播放结束");
	}

	public boolean isFulled() {
		return isFulled;
	}

	/**
	 * This hides the tabs, pager and comment bar. The title bar is not touched here, but
	 * resetScreen still sets it visible again.
	 */
	private void fullScreen() {
		isFulled = true;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		tabsView.setVisibility(View.GONE);
		pager.setVisibility(View.GONE);
		commentBar.setVisibility(View.GONE);
		videoPlayer.fullScreen();
	}

	public void resetScreen() {
		isFulled = false;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		netliveTitleRL.setVisibility(View.VISIBLE);
		tabsView.setVisibility(View.VISIBLE);
		pager.setVisibility(View.VISIBLE);
		commentBar.setVisibility(View.VISIBLE);
		videoPlayer.resetScreen();
	}

	private void sendComment() {
		if (MainConstants.getAccount().getUserId() == 0) {
			UIUtils.loginAttention(this);
			return;
		}
		String content = commentEdit.getText().toString().trim();
		// Text that is empty after trimming, or missing details, sends nothing and leaves the
		// button enabled.
		if (content.equals("") || liveDetails == null)
			return;
		// The post is tagged with the live's topic unless the tag is already there. For example,
		// topic "Live" and text "hi" give "#Live#hi", while "hi #Live#" is sent unchanged.
		String topic = "#" + liveDetails.getTopic_name() + "#";
		Map<String, String> map = new HashMap<String, String>();
		map.put("lid", liveDetails.getNlid_code());
		map.put("content", content.contains(topic) ? content : topic + content);
		map.put("is_status", "true");
		map.put("api_key", "YOUR_API_KEY");
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		// The button is disabled while the request is pending, which blocks a second send. Nothing
		// in this method enables it again.
		sendButton.setEnabled(false);
		VolleyTools.requestString(UrlConstants.NET_LIVE_SEND_COMMEND, map, new NetLiveDetailsCommentResponseListener(this),
				new NetLiveDetailsCommentErrorListener(this));
	}

	/**
	 * Start and stop send the same params, keyed by nlid (not nlid_code), to the heart URL and the
	 * stop-heart URL respectively.
	 */
	private void heartbeat(boolean start) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("nlid", liveDetails.getNlid());
		map.put("api_key", "YOUR_API_KEY");
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		if (start)
			VolleyTools.requestString(UrlConstants.NET_LIVE_HEART_URL, map, new NetLiveHeartbeatResponseListener(this),
					new NetLiveHeartbeatErrorListener(this));
		else
			VolleyTools.requestString(UrlConstants.NET_LIVE_STOPHEART_URL, map, new NetLiveHeartbeatStopListener(this),
					new NetLiveHeartbeatStopErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.net_live_iv_back:
			// The back arrow passes true to destoryPlay, where onDestroy passes false.
			videoPlayer.destoryPlay(true);
			break;
		case R.id.net_live_btn_send:
			sendComment();
			break;
		case R.id.netlive_max:
			fullScreen();
			break;
		case R.id.netlive_video_charge_btn:
			buy();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and both volume keys go to the player, and its return value decides whether the key
		// is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP)
			return videoPlayer.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the Sina SDK first, before the request-code check.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		// a repost or reply (LiveComment* listeners) or an order may have changed the page
		if ((requestCode == 141 || requestCode == 142) && commentFragment != null && liveDetails != null)
			commentFragment.refreshWeb(liveDetails.getTopic_name());
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoPlayer.pausePlay();
	}

	@Override
	protected void onDestroy() {
		// Pending HEARTBEAT messages are removed first so no new heartbeat fires while the stop
		// request goes out.
		uiHandler.removeCallbacksAndMessages(null);
		videoPlayer.destoryPlay(false);
		if (heartbeating)
			heartbeat(false);
		super.onDestroy();
	}

	// --- accessors for the listeners in unnamed/

	public static NetLiveDetailsBean getLiveDetails(NetLiveDetailsAct a) {
		return a.liveDetails;
	}

	public static NetLiveDetailsBean setLiveDetails(NetLiveDetailsAct a, NetLiveDetailsBean bean) {
		return a.liveDetails = bean;
	}

	public static void bindLiveDetails(NetLiveDetailsAct a) {
		a.bindDetails();
	}

	public static void setThroughState(NetLiveDetailsAct a, ThroughStatus state) {
		a.throughState = state;
	}

	public static Button getSendButton(NetLiveDetailsAct a) {
		return a.sendButton;
	}

	public static EditText getCommentEdit(NetLiveDetailsAct a) {
		return a.commentEdit;
	}

	public static void setSendVisible(NetLiveDetailsAct a, boolean visible) {
		a.sendButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 评论发送结果：成功后清空输入框并刷新评论页 */
	public static void handleCommentResult(NetLiveDetailsAct a, String result) {
		ArrayOfVMicroBlog blog;
		try {
			blog = ParserJson.parseArrayOfVMicroBlogSingle(result, "statuses");
		} catch (JSONException e) {
			a.showToast(a.getString(R.string.send_failed));
			return;
		}
		if (blog.getErrorInfo() != null) {
			if (!blog.getErrorInfo().dealError(a))
				a.showToast(a.getString(R.string.send_failed));
			return;
		}
		a.commentEdit.setText("");
		a.softHint();
		a.showToast("评论成功");
		a.commentFragment.refreshWeb(a.liveDetails.getTopic_name());
	}

	public static String getLiveUrl(NetLiveDetailsAct a) {
		return a.liveDetails.getUrl();
	}

	public static Handler getPlayHandler(NetLiveDetailsAct a) {
		return a.playHandler;
	}

	/** 分享完成后收起输入法 */
	public static void dismissPopupFor(NetLiveDetailsAct a) {
		a.softHint();
	}

	public static Handler getUiHandler(NetLiveDetailsAct a) {
		return a.uiHandler;
	}

	/** 发送观看心跳，每分钟一次，直到页面关闭 */
	public static void startHeartbeatFor(NetLiveDetailsAct a) {
		if (a.isFinishing() || a.liveDetails == null || MainConstants.getAccount().getUserId() == 0)
			return;
		a.heartbeating = true;
		a.heartbeat(true);
		a.uiHandler.sendEmptyMessageDelayed(HEARTBEAT, HEARTBEAT_PERIOD);
	}

	public static void hideControls(NetLiveDetailsAct a) {
		VideoPlayer.toggleControls(a.videoPlayer);
	}

	public static void showControlsIfExpired(NetLiveDetailsAct a) {
		VideoPlayer.hideControlsIfIdle(a.videoPlayer);
	}

	public static void resetHideTimerFor(NetLiveDetailsAct a) {
		VideoPlayer.scheduleHideControls(a.videoPlayer);
	}

	public static TextView getCurrentTimeView(NetLiveDetailsAct a) {
		return VideoPlayer.getCurrentTimeText(a.videoPlayer);
	}

	public static TextView getTotalTimeView(NetLiveDetailsAct a) {
		return VideoPlayer.getTotalTimeText(a.videoPlayer);
	}

	public static long getPlayedPosition(NetLiveDetailsAct a) {
		return VideoPlayer.getPosition(a.videoPlayer);
	}

	public static long getDuration(NetLiveDetailsAct a) {
		return VideoPlayer.getDuration(a.videoPlayer);
	}

	public static String secToTime(int time) {
		return VideoPlayer.secToTime(time);
	}

	public static AudioManager getAudioManager(NetLiveDetailsAct a) {
		return VideoPlayer.getAudioManager(a.videoPlayer);
	}

	public static int getMaxVolume(NetLiveDetailsAct a) {
		return VideoPlayer.getMaxVolume(a.videoPlayer);
	}

	public static int getCurrentVolume(NetLiveDetailsAct a) {
		return VideoPlayer.getCurrentVolume(a.videoPlayer);
	}

	public static int setCurrentVolume(NetLiveDetailsAct a, int volume) {
		// Returns whatever VideoPlayer.setCurrentVolume returns.
		return VideoPlayer.setCurrentVolume(a.videoPlayer, volume);
	}

	public static VerticalSeekBar getVolumeSeekBar(NetLiveDetailsAct a) {
		return VideoPlayer.getVolumeBar(a.videoPlayer);
	}

	public static Button getVolumeButton(NetLiveDetailsAct a) {
		return VideoPlayer.getMuteButton(a.videoPlayer);
	}
}
