/*
 * Binds the private messages of one conversation into a list with two row layouts: one for
 * messages the current account sent and one for messages it received, shown in reverse list order.
 * Each row shows text, a picture, a voice clip or a video thumbnail, chosen by attach type. While
 * a message id is negative, local files are decoded at a reduced size. The playing URL, position
 * and holder are shared by getView, toggleSpeech and the SoundPlayer callbacks, so a recycled row
 * for the playing clip restarts its animation. Static helpers open the adapter to listener classes
 * and start delete requests.
 */
package com.calnoto.weibo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.DetailPriMessage;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.emotion.EmotionManager;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.player.SoundListener;
import com.calnoto.weibo.player.SoundPlayer;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.ShowMedia;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AttachClickListener;
import unnamed.AttachLongClickListener;
import unnamed.DeletePriMsgListResponseListener;
import unnamed.EmptyDialogClickListener;
import unnamed.ResendClickListener;
import unnamed.SenderProfileClickListener;

/**
 * 用户详情页，展示所有的私信
 */
public class DetailPriMsgAdapter extends BaseAdapter implements SoundListener {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Raw list of PriMessage objects, read from the end, so the newest-last order of the list
	 * appears reversed on screen.
	 */
	private List messages;
	private DetailPriMessage detailMessage;
	private ClipboardManager clipboardManager;
	private SoundPlayer soundPlayer;
	/**
	 * Holder of the row whose voice icon is animating; resetSpeechState reads the type tag on its
	 * speech view to pick the resting background.
	 */
	private MsgHolder speechHolder;
	private int playingPosition = -1;
	private boolean isPlaying = false;
	private int screenWidth = 480;
	private int selectedPosition = -1;
	/**
	 * Attachment URL of the clip being played; getView compares it with each voice row so a
	 * recycled row for the same clip picks the animation back up.
	 */
	private String playingUrl;
	private ShowMedia showMedia;
	private ProgressDialog progressDialog;
	/**
	 * Message handed to destroyMessage, held until the delete response listener reads it through
	 * getPendingMessage.
	 */
	private PriMessage pendingDeleteMessage;

	/**
	 * The context is cast to Activity here, and to DetailPriMsgActivity in getView and
	 * toggleSpeech, so it must be that activity. The screen width read here replaces the 480
	 * default and sizes the text and voice bubbles.
	 */
	public DetailPriMsgAdapter(Context context, List messages,
			DetailPriMessage detailMessage, ListView detailPriMsgListView) {
		this.context = context;
		this.detailMessage = detailMessage;
		this.messages = messages;
		this.soundPlayer = new SoundPlayer();
		soundPlayer.setSoundListener(this);
		inflater = LayoutInflater.from(context);
		clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		showMedia = new ShowMedia(context);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Position is mapped from the end of the list: with 5 messages, position 0 binds index 4
		// and position 4 binds index 0.
		PriMessage msg = (PriMessage) this.messages.get(messages.size()
				- position - 1);
		int itemViewType = getItemViewType(position);

		MsgHolder holder = null;
		if (convertView == null) {
			holder = new MsgHolder(this);

			if (itemViewType == 0) {
				convertView = inflater.inflate(
						R.layout.main_detail_prim_item_send, null);
			} else {
				convertView = inflater.inflate(
						R.layout.main_detail_prim_item_get, null);
			}

			holder.primsgUsername = (TextView) convertView
					.findViewById(R.id.primsg_username);
			holder.primsgTime = (TextView) convertView
					.findViewById(R.id.primsg_time);
			holder.primsgTimelength = (TextView) convertView
					.findViewById(R.id.primsg_time_length);
			holder.primsgText = (BlogTextView) convertView
					.findViewById(R.id.primsg_text);
			holder.userhead = (ImageView) convertView.findViewById(R.id.head);
			holder.imgU = (ImageView) convertView
					.findViewById(R.id.rankBimg_user);
			
			holder.primsgPicture = (ImageView) convertView
					.findViewById(R.id.primsg_picture);
			holder.primsgSpeech = (ImageView) convertView
					.findViewById(R.id.primsg_speech);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.primsg_layout);
			holder.primsgLoad = (ProgressBar) convertView
					.findViewById(R.id.primsg_Load);
			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.delete_btn);
			holder.speechBubble = (ImageView) convertView
					.findViewById(R.id.speech);
			holder.videoIcon = (ImageView) convertView
					.findViewById(R.id.video_bg);

			convertView.setTag(holder);
		} else {
			holder = (MsgHolder) convertView.getTag();
		}

		// Every optional view is hidden and the picture cleared before binding, because a recycled
		// row still shows the last message's content.
		holder.primsgText.setMaxWidth(screenWidth * 5 / 9);
		convertView.setBackgroundColor(Color.TRANSPARENT);
		holder.primsgText.setVisibility(View.GONE);
		holder.primsgPicture.setVisibility(View.GONE);
		holder.primsgSpeech.setVisibility(View.GONE);
		holder.primsgLoad.setVisibility(View.GONE);
		holder.deleteButton.setVisibility(View.GONE);
		holder.primsgTimelength.setVisibility(View.GONE);
		holder.videoIcon.setVisibility(View.GONE);
		holder.speechBubble.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		holder.primsgPicture.setImageDrawable(null);
		// The picture tag is reset to an empty string and set to a URL only when a remote image is
		// loaded.
		holder.primsgPicture.setTag(R.id.primsg_picture, "");

		// 加载用户头像
		String userHeadUrl = null;
		// Sent rows take the avatar from the logged-in account, and received rows take it from the
		// conversation's user. With a null or empty URL the default avatar is shown and the badge
		// image is left as it is.
		if (itemViewType == 0) {
			userHeadUrl = MainConstants.getAccount().getUser().getUserPicUrl();
		} else if (detailMessage != null) {
			userHeadUrl = detailMessage.getUser().getUserPicUrl();
		}
		if (userHeadUrl != null && !userHeadUrl.equals("")) {
			GlideUtils.displayImage(userHeadUrl, holder.userhead);
			UIUtils.getRenZhengImg(holder.imgU, msg.getUser());
		} else {
			holder.userhead.setImageResource(R.drawable.mini_avatar_shadow);
		}

		if (itemViewType == 0) {
			// For own messages with id -3, the delete button is shown and wired to a
			// ResendClickListener for this position. Every other own message keeps it hidden.
			if (msg.getMsgid() == -3) {
				holder.deleteButton.setVisibility(View.VISIBLE);
				LogUtil.e("Content="
						+ msg.getContent()
						+ ":type="
						+ msg.getAttachType()
						+ ":sending="
						+ ((DetailPriMsgActivity) context).isResending);
				holder.deleteButton
						.setOnClickListener(new ResendClickListener(this,
								position));
			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}
		}
		holder.primsgTime.setText(msg.getSendTime());

		if (msg.getAttachType() == 1) {
			holder.primsgText.setVisibility(View.VISIBLE);
			holder.primsgPicture.setVisibility(View.GONE);
			holder.primsgSpeech.setVisibility(View.GONE);
			holder.primsgText.setText(msg.getContent());
			EmotionManager.getInstance(context).textHighlightFaceNew(
					holder.primsgText, "", "");
		} else if (msg.getAttachType() == 2) {
			if (msg.getContent() != null && !msg.getContent().equals("")) {
				holder.primsgText.setText(msg.getContent());
				holder.primsgText.setVisibility(View.VISIBLE);
			} else {
				holder.primsgText.setVisibility(View.GONE);
			}
			holder.primsgPicture.setVisibility(View.VISIBLE);
			holder.primsgSpeech.setVisibility(View.GONE);

			// Negative ids other than -4 and -3 show the progress bar and decode the local file at
			// getReAttachURL. An id of -3 with no remote URL decodes the same local file without
			// the bar. Everything else loads the remote URL through Glide.
			if (msg.getMsgid() < 0 && msg.getMsgid() != -4
					&& msg.getMsgid() != -3) {
				holder.primsgLoad.setVisibility(View.VISIBLE);
				Bitmap thumb = BitmapFactory.decodeFile(msg.getReAttachURL(),
						decodeOptions(msg.getReAttachURL()));
				holder.primsgPicture.setImageBitmap(thumb);
			} else {
				if (msg.getMsgid() == -3 && msg.getAttachURL() == null) {
					holder.primsgLoad.setVisibility(View.GONE);
					Bitmap thumb = BitmapFactory.decodeFile(
							msg.getReAttachURL(),
							decodeOptions(msg.getReAttachURL()));
					holder.primsgPicture.setImageBitmap(thumb);
				} else {
					holder.primsgLoad.setVisibility(View.GONE);
					String sUrl = MiscUtils.convertPicURLDimensions(msg.getAttachURL(),120,90);
					LogUtil.e("sUrl = " + sUrl);
					holder.primsgPicture.setTag(R.id.primsg_picture, sUrl);
					GlideUtils.displayImage(sUrl, holder.primsgPicture);
				}
			}
		}
		// 语音
		else if (msg.getAttachType() == 6) {
			holder.primsgText.setVisibility(View.GONE);
			holder.primsgPicture.setVisibility(View.GONE);
			holder.primsgSpeech.setVisibility(View.VISIBLE);
			holder.primsgTimelength.setVisibility(View.VISIBLE);
			// A null or blank length is shown as 0 seconds, for example "0\"" in place of "12\"".
			holder.primsgTimelength
					.setText((msg.getTimeLength() == null
							|| msg.getTimeLength().trim().equals("") ? 0
							: msg.getTimeLength())
							+ "\"");
			if (msg.getTimeLength() != null
					&& !msg.getTimeLength().equals("")) {
				// The length must be a decimal integer string here. The width is ten pixels per
				// second, capped at 5/12 of the screen. With a 480 px screen the cap is 200: 5
				// seconds gives 50 (50+30 ≤ 200), and 20 seconds gives 200 because 200+30 exceeds
				// the cap.
				int length = Integer.parseInt(msg.getTimeLength());
				int len = length * 10;
				int mlen = (screenWidth * 5 / 12);
				holder.speechBubble
						.setLayoutParams(new LinearLayout.LayoutParams(
								(len + 30 > mlen ? mlen : len), 40));
			}
			if (itemViewType == 0) {
				holder.primsgSpeech
						.setBackgroundResource(R.drawable.xml_cmt_animation);
			} else {
				holder.primsgSpeech
						.setBackgroundResource(R.drawable.xml_cmt_animation_1);
			}
			// Restores the playing state on a recycled row: the holder is rebound, and the view
			// type is stored as a tag so the right or left animation is chosen now and the
			// matching resting background is chosen later.
			if (playingUrl != null
					&& (playingUrl.equals(msg.getAttachURL()))) {
				speechHolder = holder;
				speechHolder.primsgSpeech.setTag(itemViewType);
				if (speechHolder != null
						&& ((Integer) (speechHolder.primsgSpeech.getTag()) == 0)) {
					speechHolder.primsgSpeech
							.setBackgroundResource(R.anim.speech_right_anim);
				} else {
					speechHolder.primsgSpeech
							.setBackgroundResource(R.anim.speech_left_anim);
				}
				AnimationDrawable speechAnim = (AnimationDrawable) speechHolder.primsgSpeech
						.getBackground();
				speechAnim.start();
				playingPosition = position;
				playingUrl = msg.getAttachURL();
			}
		}
		// 视屏
		else if (msg.getAttachType() == 7) {
			holder.videoIcon.setVisibility(View.VISIBLE);
			holder.primsgPicture.setVisibility(View.VISIBLE);
			String picUrl = null;
			if (msg.getMsgid() < 0 && msg.getMsgid() != -4
					&& msg.getMsgid() != -3) {
				holder.primsgLoad.setVisibility(View.VISIBLE);
			} else {
				if (msg.getMsgid() == -3 && msg.getReAttachURL() == null) {
					holder.primsgLoad.setVisibility(View.GONE);
				} else {
					if (msg.getAttachVideoUrl() != null) {
						// The thumbnail URL comes from the video URL by swapping the extension, so
						// ".../clip.mp4" becomes ".../clip.jpg", before it is passed to
						// convertPicURLDimensions with 120 and 90.
						picUrl = msg.getAttachVideoUrl().replace(".mp4",
								".jpg");
						holder.primsgLoad.setVisibility(View.GONE);
						picUrl = MiscUtils.convertPicURLDimensions(
								picUrl, 120, 90);
						holder.primsgPicture.setTag(R.id.primsg_picture, picUrl);
						GlideUtils.displayImage(
								picUrl,
								holder.primsgPicture);
					}
				}
			}
		}

		holder.primsgText.textHighLight(false);

		holder.userhead.setOnClickListener(new SenderProfileClickListener(this,
				position));

		// Every listener gets the displayed position, not the list index, so listeners that read
		// getMessages must undo the reversal themselves.
		holder.contentLayout.setOnClickListener(new AttachClickListener(this,
				position, holder, itemViewType, position));

		holder.contentLayout.setOnLongClickListener(new AttachLongClickListener(
				this, position, position));
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		if (messages != null) {
			PriMessage msg = (PriMessage) this.messages.get(messages.size()
					- position - 1);
			if (msg.getSenderID() == MainConstants.getAccount().getUserId()) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public int getPlayingPosition() {
		return playingPosition;
	}

	/**
	 * Stops playback only if a clip position was recorded and the player reports that it is
	 * playing. Other state is left to the player's callbacks.
	 */
	public void destoryPlay() {
		if (playingPosition >= 0) {
			if (soundPlayer != null && soundPlayer.isPlayer()) {
				soundPlayer.stop();
			}
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onFFFinish() {
		LogUtil.e("onFFFinish...");
		resetSpeechState();
	}

	@Override
	public void onFFError(FFmpegError ffError) {
		LogUtil.e("onFFError");
		resetSpeechState();
		new AlertDialog.Builder(context).setTitle(R.string.notice_play_fails)
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener(this))
				.create().show();
	}

	// 重置声音播放器状态
	private void resetSpeechState() {
		playingPosition = -1;
		playingUrl = null;
		if (speechHolder != null
				&& ((Integer) (speechHolder.primsgSpeech.getTag()) == 0)) {
			speechHolder.primsgSpeech
					.setBackgroundResource(R.drawable.xml_cmt_animation);
		} else {
			speechHolder.primsgSpeech
					.setBackgroundResource(R.drawable.xml_cmt_animation_1);
		}
	}

	/**
	 * Reads only the image bounds first, then doubles the sample size until one more halving would
	 * drop either side below 80 px. A 1000×800 file goes 1→2→4→8, because at 8 the next halving
	 * gives 62 px wide, so it decodes at 125×100. It returns null for a null path or a missing
	 * file.
	 */
	private static BitmapFactory.Options decodeOptions(String url) {
		if (url == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Bitmap temp;
		try {
			temp = BitmapFactory
					.decodeStream(new FileInputStream(url), null, opts);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			LogUtil.e(
					"DetailPriMsgAdapter",
					"Bitmap options return null for FileNotFoundException");
			return null;
		}

		LogUtil.e("opts.outWidth=" + opts.outWidth + "--opts.outHeight="
				+ opts.outHeight);

		int size = 1;
		while (true) {
			if (opts.outWidth / size / 2 < 80
					|| opts.outHeight / size / 2 < 80) {
				break;
			}
			size = size * 2;
		}
		opts.inSampleSize = size;
		// Bounds mode is switched off so that the caller's decodeFile decodes real pixels with the
		// chosen sample size.
		opts.inJustDecodeBounds = false;
		LogUtil.e("size = " + opts.inSampleSize);
		if (temp != null) {
			temp.recycle();
		}
		return opts;
	}

	/**
	 * Shows a wait dialog and records the message as pending before the request goes out, so the
	 * response listener can find both the dialog and the message through the static getters.
	 */
	public static void destroyMessage(final DetailPriMsgAdapter adapter,
			PriMessage message) {
		adapter.progressDialog = new ProgressDialog(adapter.context);
		adapter.progressDialog.setMessage(adapter.context
				.getString(R.string.loading_please_wait));
		adapter.progressDialog.show();
		adapter.pendingDeleteMessage = message;
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The server receives the message id as a decimal string along with the API key and the
		// account's access token.
		paramsMap.put("messageid", message.getMsgid() + "");
		paramsMap.put("api_key", "YOUR_API_KEY");
		paramsMap.put("access_token", MainConstants.getAccount()
				.getAccess_token());

		VolleyTools.requestString(UrlConstants.URL_MESSAGES_DESTROY,
				paramsMap, new DeletePriMsgListResponseListener(adapter), null);
	}

	public static Context getContext(DetailPriMsgAdapter adapter) {
		return adapter.context;
	}

	public static List<PriMessage> getMessages(DetailPriMsgAdapter adapter) {
		return adapter.messages;
	}

	public static ShowMedia getShowMedia(DetailPriMsgAdapter adapter) {
		return adapter.showMedia;
	}

	public static ProgressDialog getProgressDialog(DetailPriMsgAdapter adapter) {
		return adapter.progressDialog;
	}

	/**
	 * Acts as a toggle. If a clip is playing, it stops the player, or just resets the icon when
	 * the player is already idle, and clears the flag. Otherwise it starts the animation, records
	 * the position and URL, and hands the player a URL built from the audio base plus the
	 * attachment's file name. Messages with no attachment URL are ignored.
	 */
	public static void toggleSpeech(DetailPriMsgAdapter adapter,
            MsgHolder holder, PriMessage msg, int itemViewType,
            int position) {
		if (adapter.isPlaying) {
			if (adapter.soundPlayer.isPlayer()) {
				adapter.soundPlayer.stop();
			} else {
				adapter.resetSpeechState();
			}
			adapter.isPlaying = false;
		} else {
			String attachURL = msg.getAttachURL();
			if (attachURL != null) {
				adapter.speechHolder = holder;
				adapter.speechHolder.primsgSpeech.setTag(itemViewType);
				if (adapter.speechHolder != null
						&& ((Integer) (adapter.speechHolder.primsgSpeech
								.getTag()) == 0)) {
					adapter.speechHolder.primsgSpeech
							.setBackgroundResource(R.anim.speech_right_anim);
				} else {
					adapter.speechHolder.primsgSpeech
							.setBackgroundResource(R.anim.speech_left_anim);
				}
				AnimationDrawable speechAnim = (AnimationDrawable) adapter.speechHolder.primsgSpeech
						.getBackground();
				speechAnim.start();
				adapter.isPlaying = true;
				adapter.playingPosition = position;
				adapter.playingUrl = msg.getAttachURL();
				adapter.soundPlayer.setDataSource(MainConstants.URL_PRI_AUDIO
						+ FileUtils.getFileNameByUrl(msg.getAttachURL()),
						(DetailPriMsgActivity) adapter.context);
			}
		}
	}

	public static DetailPriMessage getDetailMessage(DetailPriMsgAdapter adapter) {
		return adapter.detailMessage;
	}

	public static ClipboardManager getClipboardManager(
			DetailPriMsgAdapter adapter) {
		return adapter.clipboardManager;
	}

	public static PriMessage getPendingMessage(DetailPriMsgAdapter adapter) {
		return adapter.pendingDeleteMessage;
	}

	/**
	 * Always returns null once the pending message is cleared.
	 */
	public static PriMessage clearPendingMessage(DetailPriMsgAdapter adapter) {
		adapter.pendingDeleteMessage = null;
		return adapter.pendingDeleteMessage;
	}

	/**
	 * Caches a row's child views, found once when the row is inflated and reused through the view
	 * tag for every later bind.
	 */
	public static class MsgHolder {

		public TextView primsgUsername;
		public TextView primsgTime;
		public TextView primsgTimelength;
		public BlogTextView primsgText;
		public ImageView userhead;
		public ImageView imgU;
		public ImageView primsgPicture;
		public ImageView primsgSpeech;
		public ProgressBar primsgLoad;
		/**
		 * These fields are package-private, so only code in com.calnoto.weibo.adapter can reach them.
		 */
		ImageButton deleteButton;
		LinearLayout contentLayout;
		ImageView speechBubble;
		ImageView videoIcon;
		final DetailPriMsgAdapter adapter;

		public MsgHolder(DetailPriMsgAdapter detailpriMsgAdapter) {
			super();
			adapter = detailpriMsgAdapter;
		}
	}
}
