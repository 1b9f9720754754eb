/*
 * Plays a blog's video inline in a list item through one FFmpegPlayer shared by all instances in
 * static fields. nineShootPlay acts as a toggle. The first call shows the item's video views,
 * builds the player and starts a Download whose Handler callback receives the player options. A
 * call made while playback is started stops the instance recorded in current. destoryPlay restores
 * the thumbnail and releases the player unless persistPlayer is set; in that case the views stay
 * and the player is only stopped.
 */
package com.calnoto.weibo.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.net.Download;
import com.calnoto.weibo.utils.LogUtil;

import java.io.File;
import java.util.HashMap;

import unnamed.NPlayFFmpegListener;
import unnamed.NPlayMessageCallback;

/**
 * 九宫格微博视频的小窗口播放（ffmpeg播放器）
 */
public class NPlay {

	private Context context;
	// 全局共享的播放器
	private static FFmpegPlayer player;
	private Download download;

	/**
	 * When true, destoryPlay keeps started, the item's video views and the player object, stopping
	 * the player only.
	 */
	private static boolean persistPlayer = false; // 是否持久化播放器
	private BlogHolder blogHolder;

	private ArrayOfVMicroBlog blogs;

	/**
	 * True from the first nineShootPlay until destoryPlay without persistence, the blank-URL path
	 * or resetStarted clears it.
	 */
	private static boolean started = false; // 默认不播放

	// The instance whose video currently holds the shared playback slot.
	private static NPlay current;

	public static boolean isStarted() {
		return started;
	}

	public static FFmpegPlayer getPlayer() {
		return NPlay.player;
	}

	public static boolean setPersistPlayer(boolean persistPlayer) {
		NPlay.persistPlayer = persistPlayer;
		return persistPlayer;
	}

	public static boolean isPersistPlayer() {
		return persistPlayer;
	}

	public NPlay(Context context, BlogHolder blogHolder,
			ArrayOfVMicroBlog blogs) {
		this.context = context;
		this.blogHolder = blogHolder;
		this.blogs = blogs;

	}

	public void nineShootPlay() {
		if (!started) {
			started = true;
		} else {
			// Any instance's call while started stops the recorded current one, or this one if
			// none is recorded; such a call never starts a new video.
			NPlay playing = (null != current) ? current : this;
			current = null;
			playing.destoryPlay();
			return;
		}

		// An existing player blocks a new start, and started stays true, so the next call goes to
		// the stop branch.
		if (null != player) {
			LogUtil.e(String.format(
					"nineShootPlay ffmpegPlayer:%s", player.toString()));
			return;
		}
		String playurl = "";
		// Slot 0 with the blog's own URL is used for original posts, and slot 1 with the reposted
		// blog's URL otherwise; context must be an Activity.
		if (blogs.getFromID() <= 0) { // 非转发的微博评论索引为0
			blogHolder.nineVideoFLayout[0].setVisibility(View.VISIBLE);
			blogHolder.nineVideoFFView[0].setVisibility(View.VISIBLE);
			blogHolder.nineVideoPBar[0].setVisibility(View.VISIBLE);
			blogHolder.nineVideoFFView[0].init();

			player = new FFmpegPlayer(blogHolder.nineVideoFFView[0],
					(Activity) context);
			playurl = blogs.getVideoplayerS();
		} else {
			blogHolder.nineVideoFLayout[1].setVisibility(View.VISIBLE);
			blogHolder.nineVideoFFView[1].setVisibility(View.VISIBLE);
			blogHolder.nineVideoPBar[1].setVisibility(View.VISIBLE);
			blogHolder.nineVideoFFView[1].init();

			player = new FFmpegPlayer(blogHolder.nineVideoFFView[1],
					(Activity) context);
			playurl = blogs.getReBlog().getVideoplayerS();
		}
		player.setMpegListener(new NPlayFFmpegListener(this));

		HashMap<String, String> opts = new HashMap<String, String>();

		opts.put("ass_default_font_path", new File(
				Environment.getExternalStorageDirectory(), "Roboto.ttf")
				.getAbsolutePath());

		Intent intent = ((Activity) context).getIntent();

		String url = playurl;
		// A null or blank URL shows a short toast and ends playback.
		if (url == null || "".equals(url.trim())) {
			Toast.makeText(context, R.string.video_util_error_msg, Toast.LENGTH_SHORT).show();
			// The player is released here even in persist mode, and started is reset afterwards so
			// the toggle does not stay on.
			destoryPlay();
			if (null != player) {
				player.dealloc();
				player = null;
			}
			started = false;
			return;
		}
		// The key comes from the hosting activity's intent and goes into the player options under
		// aeskey.
		if (intent.hasExtra("encryption_key")) {
			opts.put("aeskey", intent.getStringExtra("encryption_key"));
		}

		Handler handler = new Handler(new NPlayMessageCallback(this, opts));

		download = new Download(context, url, false, 1, handler);
		download.start();
		// Recorded only after the download starts, so a blank-URL call never becomes current.
		current = this;

	}

	public void destoryPlay() {
		if (null != download) {
			download.stopDownload();
		}
		if (!NPlay.isPersistPlayer()) {
			started = false;
			if (null != blogHolder) {
				if (blogs.getFromID() <= 0) { // 非转发的微博评论索引为0
					blogHolder.imgIView[0].setVisibility(View.VISIBLE);
					// 将videoview隐藏

					blogHolder.nineVideoFLayout[0]
							.setVisibility(View.GONE);
					blogHolder.nineVideoFFView[0]
							.setVisibility(View.GONE);
					blogHolder.nineVideoPBar[0]
							.setVisibility(View.GONE);
				} else {
					blogHolder.imgIView[1].setVisibility(View.VISIBLE);
					blogHolder.nineVideoFLayout[1]
							.setVisibility(View.GONE);
					blogHolder.nineVideoFFView[1]
							.setVisibility(View.GONE);
					blogHolder.nineVideoPBar[1]
							.setVisibility(View.GONE);
				}
				blogHolder = null;
			}
		}

		// destroy always runs first. In persist mode the shared player is then stopped but kept;
		// otherwise it is released and cleared.
		if (null != player) {
			player.destroy();
			if (NPlay.isPersistPlayer()) {
				player.stop();

			} else {
				player.dealloc();
				player = null;
			}

		}

		// Runs in both modes, so after this call the instance no longer has its holder or blogs.
		blogHolder = null;
		blogs = null;

	}

	/**
	 * These static helpers let the listener and message callback built with an instance reach its
	 * fields and the shared state. resetStarted, clearPlayer and clearBlogHolder always return
	 * false, null and null.
	 */
	public  static BlogHolder getBlogHolder(NPlay nPlay) {
		return nPlay.blogHolder;
	}

	public static ArrayOfVMicroBlog getBlogs(NPlay nPlay) {
		return nPlay.blogs;
	}

	public static boolean resetStarted() {
		return started=false;
	}

	public static FFmpegPlayer clearPlayer() {
		return player=null;
	}

 public static  Context getContext(NPlay nPlay) {
		return nPlay.context;
	}
 public static BlogHolder clearBlogHolder(NPlay nPlay) {
	 nPlay.blogHolder=null;
	 return nPlay.blogHolder;
	}
}
