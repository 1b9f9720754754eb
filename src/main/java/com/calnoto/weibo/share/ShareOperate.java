/*
 * Builds share content for WeChat, the system share sheet and Weibo posts. For WeChat, a new
 * IWXAPI is created and registered, and checkWeixin shows a toast and stops when WeChat is
 * missing. buildMessage wraps the link, title and description as a web page and buildReq picks a
 * chat or Moments. Glide then loads the thumbnail as a 150 by 150 bitmap, and the listener on that
 * load is given the message, request and API to finish the send. The text helpers cut the content
 * so that text plus link fits the 140-character limit of a Weibo post.
 */
package com.calnoto.weibo.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.bean.NetLiveDetailsBean;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.WeixinShareFallbackListener;
import unnamed.WeixinShareListener;

/**
 * 分享操作：微信好友/朋友圈、系统分享，以及分享到新浪的默认文字。
 */
public class ShareOperate {

	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

	/** 新浪微博单条最多140字 */
	private static final int MAX_WEIBO_LENGTH = 140;
	/** 微信缩略图不能超过32K，先把图缩到这个边长以内 */
	private static final int MAX_THUMB_SIDE = 300;

	public static IWXAPI getIWXAPI(Context context) {
		// Every call creates and registers a new API object, and isInstalledWeixin goes through
		// this as well.
		IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID);
		api.registerApp(WEIXIN_APP_ID);
		return api;
	}

	public static boolean isInstalledWeixin(Context context) {
		return getIWXAPI(context).isWXAppInstalled();
	}

	/**
	 * WeChat echoes the transaction back, so each request gets a tag of its own.
	 */
	public static String withTimestamp(String type) {
		// For example a type of "webpage" gives "webpage" followed by the current milliseconds; a
		// null type gives the milliseconds alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Scales the bitmap down to fit MAX_THUMB_SIDE, keeping its shape; a small one is returned as
	 * it is.
	 */
	public static Bitmap compressBitmap(Bitmap bitmap) {
		// The longer side sets the scale, so both sides end up at 300 or less.
		int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (max <= MAX_THUMB_SIDE) {
			return bitmap;
		}
		// For example 1200x600 gives a scale of 0.25 and a 300x150 result; Math.max keeps a very
		// thin image at least 1 pixel on each side.
		float scale = (float) MAX_THUMB_SIDE / max;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	/**
	 * The text followed by a space and the link, the text cut with "..." so the whole stays
	 * within 140 characters.
	 */
	public static String getUserInputShareDefaultText(String content, String url) {
		String tail = (url == null || url.length() == 0) ? "" : " " + url;
		String text = (content == null) ? "" : content;
		// room is what the content may use, e.g. a 20-character link makes a 21-character tail and
		// leaves 119.
		int room = MAX_WEIBO_LENGTH - tail.length();
		if (text.length() > room) {
			// Cut to room - 3 so the three dots fit, e.g. 200 characters with room 119 keep 116
			// plus "..." for 119; a room under 3 leaves only the dots.
			text = text.substring(0, Math.max(0, room - 3)) + "...";
		}
		return text + tail;
	}

	public static String getNetLiveShareDefaultText(String title, String url) {
		// The live title gets a fixed prefix and then follows the same 140-character rule.
		return getUserInputShareDefaultText("正在直播：" + ((title == null) ? "" : title), url);
	}

	/**
	 * Shares a blog as a web page; toFriend sends it to a chat, otherwise to Moments. The message
	 * goes out once the thumbnail is loaded.
	 */
	public static void shareToWeixin(Context context, IWXAPI api, ArrayOfVMicroBlog blog, boolean toFriend) {
		if (blog == null || !checkWeixin(context, api)) {
			return;
		}
		String url = blog.getLivePlayUrl();
		if (url == null || url.trim().equals("")) {
			// A blank play address falls back to a share page built from the user id and the blog
			// id.
			url = "http://share.example/" + blog.getUserID() + "/" + blog.getId();
		}
		String image = blog.getAttachSImg();
		// With no attached image the author's portrait is used, and with neither of them loadThumb
		// falls back to the bundled picture.
		if (TextUtils.isEmpty(image) && blog.getUser() != null) {
			image = blog.getUser().getUserPicUrl();
		}
		// The title is the author's name after an @.
		WXMediaMessage message = buildMessage(url, "@" + blog.getUserName(), blog.getContent());
		SendMessageToWX.Req req = buildReq(toFriend);
		// The bitmap is requested at 150 by 150; the send happens in the listener once the load is
		// done, not here.
		loadThumb(context, image).listener(new WeixinShareListener(context, message, req, api)).submit(150, 150);
	}

	public static void shareLiveToWeixin(Context context, IWXAPI api, NetLiveDetailsBean bean, boolean toFriend, String url) {
		if (bean == null || !checkWeixin(context, api)) {
			return;
		}
		WXMediaMessage message = buildMessage(url, bean.getTitle(), bean.getDes());
		SendMessageToWX.Req req = buildReq(toFriend);
		// Uses the fallback listener and the caller's url, whereas the blog variant builds its own
		// url.
		loadThumb(context, bean.getSmallimg()).listener(new WeixinShareFallbackListener(context, message, req, api)).submit(150, 150);
	}

	/**
	 * 用系统的分享菜单分享视频
	 */
	public static void shareMore(Activity activity, ArrayOfVRepository repo) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, repo.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_operate_item_to_sms_body, repo.getTitle())
				+ ((repo.getWebplayurl() == null) ? "" : repo.getWebplayurl()));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_operate_item_share_to)));
	}

	private static boolean checkWeixin(Context context, IWXAPI api) {
		if (!api.isWXAppInstalled()) {
			Toast.makeText(context, R.string.share_operate_to_weixin_fail_no_installed, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private static WXMediaMessage buildMessage(String url, String title, String description) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = description;
		return message;
	}

	private static SendMessageToWX.Req buildReq(boolean toFriend) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Session sends to a chat with a friend, Timeline posts to Moments.
		req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		return req;
	}

	/**
	 * Without an image address the bundled default picture is loaded instead.
	 */
	private static com.bumptech.glide.RequestBuilder loadThumb(Context context, String image) {
		if (TextUtils.isEmpty(image)) {
			return Glide.with(context).asBitmap().load(R.drawable.portrait);
		}
		return Glide.with(context).asBitmap().load(image);
	}
}
