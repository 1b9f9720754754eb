/*
 * Wraps one context for two actions: starting VideoActivity with the address, title, item id and
 * live flag packed into a bundle, and playing the default notification sound once.
 */
package com.calnoto.weibo.utils;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.player.VideoActivity;

/**
 * 播放媒体：打开视频播放界面、播放新微博提示音
 */
public class ShowMedia {

	private Context context;

	public ShowMedia(Context context) {
		this.context = context;
	}

	/**
	 * 打开播放界面
	 * 
	 * @param url 视频或直播地址
	 * @param title 标题
	 * @param itemId 条目 id，没有时 -1 或 0
	 * @param isLive 是否直播
	 */
	public void livePlayer(String url, String title, int itemId, boolean isLive) {
		// A null or empty address shows a toast and starts nothing.
		if (url == null || url.length() == 0) {
			Toast.makeText(context, R.string.load_video_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(context, VideoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		// A null title is sent as an empty string, so attachTitle is always present in the bundle.
		bundle.putString("attachTitle", title == null ? "" : title);
		bundle.putInt("itemId", itemId);
		bundle.putBoolean("isLive", isLive);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/** 播放系统通知音(有新微博时) */
	public void getCucRing() {
		Ringtone ring = RingtoneManager.getRingtone(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// getRingtone can return null, for example when no notification sound is set, and then
		// nothing plays.
		if (ring != null) ring.play();
	}
}
