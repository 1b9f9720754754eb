/*
 * Binds one microblog list item's views to an ArrayOfVMicroBlog and runs its inline ("nine")
 * video. Call findViewById first: it fills the header and footer fields and the two parallel view
 * slots, where index 0 is the blog's own content and index 1 is the reblogged or replied content.
 * Per bind, initLayout resets everything, then showUser or showHeadInfo, showBlog and extraInit
 * fill the views and attach click listeners that get this holder. nineShootPlay starts a Download
 * whose handler feeds an FFmpegPlayer on one slot's FFmpegView, and resetNine stops both and
 * restores the still image. The static accessors let those listener classes reach the shared
 * player, download, nineHolder and context state.
 */
package com.calnoto.weibo.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegView;
import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.ImageGridAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.BlogTextView;
import com.calnoto.weibo.myview.CustomGridView;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.net.Download;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ShowMedia;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.File;
import java.util.HashMap;

import unnamed.BlogHolderUserProfileClickListener;
import unnamed.BlogHolderReblogClickListener;
import unnamed.ReblogDeleteClickListener;
import unnamed.BlogHolderShareClickListener;
import unnamed.BlogHolderHeadProfileClickListener;
import unnamed.BlogHolderLikeResponseListener;
import unnamed.BlogHolderVideoPlayerListener;
import unnamed.MediaHandler;
import unnamed.CopyLongClickListener;
import unnamed.SecondCopyLongClickListener;
import unnamed.BlogHolderNineShootClickListener;
import unnamed.BlogPrimaryClickListener;
import unnamed.BlogSecondaryClickListener;
import unnamed.BlogHolderImageClickListener;
import unnamed.BlogHolderPraiseClickListener;
import unnamed.BlogHolderLocationClickListener;

public class BlogHolder {
	private Context context;
	public LinearLayout blogTotalLlyt;
	private Download download;
	
	public RoundedImageView userPicIView;
	public TextView userNameTView;
	public ImageView userPicUIView;
	public FrameLayout userFLayout;
	public TextView timeAndSourceTView;
	public TextView onTopTView;
	public Button locationBtn;
	public LinearLayout locationLLayout;
	public ImageView moreBtn;
	public ImageView picBlogTypeIView;// 微博类型图标
	public TextView praiseTView;
	private ImageView lineIView;
	public ImageButton shareIView;
	public TextView broadCountTView;
	public TextView commentCountTView;
	/**
	 * Each of these two-element arrays is indexed by slot: 0 for views found under layoutBlog, 1
	 * for views under layoutReBlog, both filled by bindNineViews.
	 */
	public BlogTextView[] blogContentTView = new BlogTextView[2];
	public FrameLayout[] imgFLayout = new FrameLayout[2];
	public ImageView[] playBtn = new ImageView[2];
	public ImageView[] imgIView = new ImageView[2];
	
	public ImageView[] blogFlagIView = new ImageView[2]; 			// 作为gif以及多图图标,index:0是微博内容，1是转发||回复内容的图标
	public CustomGridView[] homeListItemGv = new CustomGridView[2]; // 多个图片布局
	
	public LinearLayout loadLLayout;
	public LinearLayout blogItemFoot;
	public LinearLayout blogUploadErrorSendagainContainerLL;
	public TextView blogUploadErrorSendagainTv; // 再次发送
	public LinearLayout layoutBlog;
	public LinearLayout layoutReBlog;
	/**
	 * Inline video views per slot; nineShootPlay makes them visible, and resetNine and initLayout
	 * hide them again.
	 */
	public FrameLayout[] nineVideoFLayout = new FrameLayout[2];
	public FFmpegView[] nineVideoFFView = new FFmpegView[2];
	public ProgressBar[] nineVideoPBar = new ProgressBar[2];
	
	/**
	 * Player for this holder's inline video. While it is non-null, nineShootPlay takes its reset
	 * branch instead of starting playback, until clearFfmpegPlayer sets it back to null.
	 */
	private FFmpegPlayer ffmpegPlayer;
	/**
	 * Holder whose slot views are showing the video; resetNine restores its views, then clears it.
	 */
	private BlogHolder nineHolder;
	/**
	 * Last blog passed to showBlog; resetNine restores views only when this is non-null.
	 */
	private ArrayOfVMicroBlog blog;
	
	/**
     * 获取holder的Context
     */
	public static Context getContext(BlogHolder holder) {
		return holder.context;
	}
	
	/**
     * 停止并重置第index个九宫视频
     */
	public static void stopNine(BlogHolder holder, int i) {
		// Exposes the private resetNine to the listener classes; index 0 restores slot 0, any
		// other value restores slot 1.
		holder.resetNine(i);
	}
	
	/**
     * 根据type判断播放形式
     * 
     * @param blog
     */
	public static void playAttach(BlogHolder holder, ArrayOfVMicroBlog blog) {
		ShowMedia showMedia = new ShowMedia(holder.context);
		// Attach type 5 is routed by status: 11 plays with the last argument true, 5 and -1 only
		// show a toast and play nothing, and any other status plays with false.
		if (5 == blog.getAttachType()) {
			if (blog.getStatus() == 11) {
				showMedia.livePlayer(blog.getVideoplayerS(), blog.getAttachTitle(), -1, true);
			} else if (blog.getStatus() == 5) {
				Toast.makeText(holder.context, holder.context.getString(R.string.str_play_living_video_error), Toast.LENGTH_SHORT).show();
			} else if (blog.getStatus() == -1) {
				Toast.makeText(holder.context, R.string.attention_deleted_video, Toast.LENGTH_SHORT).show();
			} else {
				showMedia.livePlayer(blog.getVideoplayerS(), blog.getAttachTitle(), -1, false);
			}
		} else {
			// For every other attach type, playback happens only when the player URL is non-null
			// and non-empty; otherwise the call does nothing.
			boolean noForm = (blog.getVideoplayerS() == null || "".equals(blog.getVideoplayerS()));
			if (!noForm) {
				showMedia.livePlayer(blog.getVideoplayerS(), blog.getAttachTitle(), -1, false);
			}
		}
	}
	
	 /**
     * 给微博点赞或取消赞
     * 
     * @param blog
     */
	public static void praiseBlog(BlogHolder holder, final ArrayOfVMicroBlog blog, final TextView praiseTView) {
		// No request is sent for a missing blog or a non-positive id.
		if (blog == null || blog.getId() <= 0) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tid", blog.getId() + "");
		params.put("api_key", "YOUR_API_KEY");
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		// The current like state picks the endpoint, so a liked blog sends the cancel request and
		// an unliked one sends the praise request. The response listener gets the holder, blog and
		// view so it can update the display; no error listener is passed.
		VolleyTools.requestString(blog.isCurrentLike() ? UrlConstants.URL_STATUSES_PRAISE_CANCEL : UrlConstants.URL_STATUSES_PRAISE, params,
				new BlogHolderLikeResponseListener(holder, blog, praiseTView), null);
	}
	
	public static FFmpegPlayer getFfmpegPlayer(BlogHolder holder) {
		return holder.ffmpegPlayer;
	}
	
	public static BlogHolder getNineHolder(BlogHolder holder) {
		return holder.nineHolder;
	}
	
	/**
	 * Clears the field and always returns null.
	 */
	public static BlogHolder clearNineHolder(BlogHolder holder) {
		holder.nineHolder = null;
		return null;
	}
	
	/**
	 * Clears the field and always returns null; it does not stop or destroy the player.
	 */
	public static FFmpegPlayer clearFfmpegPlayer(BlogHolder holder) {
		holder.ffmpegPlayer = null;
		return null;
	}
	
	public static Download getDownload(BlogHolder holder) {
		return holder.download;
	}
	
	/**
     * 初始化FFmpegPlayer并下载该视频，已在播放时则重置播放。
     */
	public void nineShootPlay(BlogHolder blogHolder, ArrayOfVMicroBlog blog, final int i) {
		// Works as a toggle: with no player it starts playback, and with an existing player it
		// resets slot i instead, so a second call on the same holder stops the video.
		FFmpegPlayer player = ffmpegPlayer;
		if (player == null) {
			if (ffmpegPlayer != null) {
				LogUtil.e(String.format("nineShootPlay ffmpegPlayer:%s", ffmpegPlayer.toString()));
			} else {
				// The views used belong to blogHolder, not necessarily to this holder, so they are
				// remembered here for resetNine to restore.
				nineHolder = blogHolder;
				String mediaUrl;
				// i == 0 uses slot 0; any other value uses slot 1.
				if (i == 0) {
					blogHolder.nineVideoFLayout[0].setVisibility(View.VISIBLE);
					blogHolder.nineVideoFFView[0].setVisibility(View.VISIBLE);
					blogHolder.nineVideoPBar[0].setVisibility(View.VISIBLE);
					blogHolder.nineVideoFFView[0].init();
					// The context is cast to Activity here and for getIntent below, so this holder
					// must be built with an Activity, or a ClassCastException follows.
					ffmpegPlayer = new FFmpegPlayer(blogHolder.nineVideoFFView[0], (Activity) context);
					mediaUrl = blog.getVideoplayerS();
				} else {
					blogHolder.nineVideoFLayout[1].setVisibility(View.VISIBLE);
					blogHolder.nineVideoFFView[1].setVisibility(View.VISIBLE);
					blogHolder.nineVideoPBar[1].setVisibility(View.VISIBLE);
					blogHolder.nineVideoFFView[1].init();
					ffmpegPlayer = new FFmpegPlayer(blogHolder.nineVideoFFView[1], (Activity) context);
					mediaUrl = blog.getVideoplayerS();
				}
				/** 设置播放回调函数 */
				ffmpegPlayer.setMpegListener(new BlogHolderVideoPlayerListener(this,i,blogHolder));
				HashMap<String, String> options = new HashMap<String, String>();
				// The subtitle font path is put into the options map that the MediaHandler
				// receives with the downloaded media.
				String jassFontPath = new File(Environment.getExternalStorageDirectory(), "Roboto.ttf").getAbsolutePath();
				options.put("ass_default_font_path", jassFontPath);
				Intent intent = ((Activity) context).getIntent();
				// A null or blank URL shows a toast and then throws IllegalArgumentException. By
				// this point the player has been created and nineHolder set, and the slot's video
				// views are visible.
				if (mediaUrl == null || "".equals(mediaUrl.trim())) {
					Toast.makeText(context, R.string.invalid_nine_video_url, Toast.LENGTH_SHORT).show();
					throw new IllegalArgumentException(String.format("\"%s\" did not provided", mediaUrl));
				}
				// The optional key comes from the launching Activity's intent and is passed to the
				// handler as "aeskey".
				if (intent.hasExtra("encryption_key")) {
					options.put("aeskey", intent.getStringExtra("encryption_key"));
				}
				// The Handler wraps a MediaHandler built with this holder and the options. The
				// Download is stored so resetNine can stop it.
				Download ffd = new Download(context, mediaUrl, false, 1, new Handler(new MediaHandler(this, options)));
				ffd.start();
				download = ffd;
			}
		} else {
			resetNine(i);
		}
	}
	
	/**
     * 重置播放Video的重要数据
     */
	private void resetNine(int index) {
		// The download is stopped and dropped first, so no more data reaches the handler while the
		// player is torn down.
		if (download != null) {
			download.stopDownload();
			download = null;
		}
		// Views are restored only when no player is running and both nineHolder and blog are set.
		// For example, with index 1 it shows imgIView[1] and hides the three slot-1 video views.
		if (ffmpegPlayer == null || !ffmpegPlayer.isRunning()) {
			if (nineHolder != null && blog != null) {
				if (index == 0) {
					nineHolder.imgIView[0].setVisibility(View.VISIBLE);
					nineHolder.nineVideoFLayout[0].setVisibility(View.GONE);
					nineHolder.nineVideoFFView[0].setVisibility(View.GONE);
					nineHolder.nineVideoPBar[0].setVisibility(View.GONE);
				} else {
					nineHolder.imgIView[1].setVisibility(View.VISIBLE);
					nineHolder.nineVideoFLayout[1].setVisibility(View.GONE);
					nineHolder.nineVideoFFView[1].setVisibility(View.GONE);
					nineHolder.nineVideoPBar[1].setVisibility(View.GONE);
				}
				// Clearing nineHolder means a repeated reset leaves the views alone.
				nineHolder = null;
			}
		}
		// The player is destroyed and stopped, but the field keeps its reference; only
		// clearFfmpegPlayer sets it to null.
		if (ffmpegPlayer != null) {
			ffmpegPlayer.destroy();
			ffmpegPlayer.stop();
		}
	}
	
	/**
     * 终止九宫视频的播放
     */
	public void toDestoryNine() {
		// Always passes 1, so only slot-1 views are restored.
		resetNine(1);
	}
	
	public BlogHolder(Context context) {
		this.context = context;
	}
	
	/**
     * 控件初始化
     * 
     * @param view
     */
	public void findViewById(View view) {
		// With a null view every field stays null, and initLayout and the show methods would then
		// fail on first use.
		if (view != null) {
			
			userFLayout = (FrameLayout) view.findViewById(R.id.blog_userFLayout);
			moreBtn = (ImageView) view.findViewById(R.id.blog_moreBtn);
			picBlogTypeIView = (ImageView) view.findViewById(R.id.blog_picBlogTypeIView);
			userPicUIView = (ImageView) view.findViewById(R.id.blog_userImgIView);
			timeAndSourceTView = (TextView) view.findViewById(R.id.blog_timeAndSourceTView);
			onTopTView = (TextView) view.findViewById(R.id.blog_onTopTView);
			userNameTView = (TextView) view.findViewById(R.id.blog_userTView);
			userPicIView = (RoundedImageView) view.findViewById(R.id.blog_userIView);
			praiseTView = (TextView) view.findViewById(R.id.blog_praiseTView);
			shareIView = (ImageButton) view.findViewById(R.id.blog_shareIBtn);
			locationLLayout = (LinearLayout) view.findViewById(R.id.blog_locationLLayout);
			locationBtn = (Button) view.findViewById(R.id.blog_locationBtn);
			broadCountTView = (TextView) view.findViewById(R.id.blog_broadTView);
			commentCountTView = (TextView) view.findViewById(R.id.blog_commentTView);
			layoutBlog = (LinearLayout) view.findViewById(R.id.blog_layoutItemBlog);
			layoutReBlog = (LinearLayout) view.findViewById(R.id.blog_layoutItemReblog);
			blogItemFoot = (LinearLayout) view.findViewById(R.id.blog_footLLayout);
			blogUploadErrorSendagainContainerLL = (LinearLayout) view.findViewById(R.id.blog_uploadErrorSendAgainContainerLLayout);
			blogUploadErrorSendagainTv = (TextView) view.findViewById(R.id.blog_uploadErrorSendAgainTv);
			lineIView = (ImageView) view.findViewById(R.id.blog_lineIView);
			// totallayout is looked up only inside DetailBlogActivity; elsewhere blogTotalLlyt
			// stays null, which initLayout checks before use.
			if (context instanceof DetailBlogActivity) {
				blogTotalLlyt = (LinearLayout) view.findViewById(R.id.totallayout);
			}
			// The same ids are looked up within each container, so each slot gets its own views.
			bindNineViews(layoutBlog, 0);
			bindNineViews(layoutReBlog, 1);
		}
	}
	
	/**
	 * Looks up one slot's image, grid, text, play button, flag and video views inside the given
	 * container; a null container leaves that slot's entries null.
	 */
	private void bindNineViews(View view, int index) {
		if (view != null) {
			imgIView[index] = (ImageView) view.findViewById(R.id.blog_imgIView);
			homeListItemGv[index] = (CustomGridView) view.findViewById(R.id.blog_homeListItemGv);
			blogContentTView[index] = (BlogTextView) view.findViewById(R.id.blog_contextTView);
			imgFLayout[index] = (FrameLayout) view.findViewById(R.id.blog_imgFLayout);
			// 用于九宫视频
			nineVideoFLayout[index] = (FrameLayout) view.findViewById(R.id.blog_nineVideoFLayout);
			playBtn[index] = (ImageView) view.findViewById(R.id.blog_playBtn);
			blogFlagIView[index] = (ImageView) view.findViewById(R.id.blog_nineFlagIView);
			// 用于九宫视频
			nineVideoFFView[index] = (FFmpegView) view.findViewById(R.id.blog_nineVideoFFView);
			nineVideoPBar[index] = (ProgressBar) view.findViewById(R.id.blog_nineVideoProgressBar);
		}
	}
	
	/**
     * 隐藏分割线
     */
	public void setLineDissMiss() {
		// Needs findViewById to have run first, or lineIView is null.
		lineIView.setVisibility(View.GONE);
	}
	
	public void initLayout() {
		// One square params object, SCREEN_WIDTH by SCREEN_WIDTH and centered, is shared by the
		// video view and image of both slots; a 1080-pixel-wide screen gives 1080 by 1080.
		FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH, Gravity.CENTER);
		// Both slots are reset to hidden, empty defaults so nothing from an earlier bind stays
		// visible before showBlog shows only what the new blog needs.
		for (int i = 0; i < 2; i++) {
			nineVideoFFView[i].setVisibility(View.GONE);
			nineVideoFFView[i].setLayoutParams(imgParams);
			imgIView[i].setVisibility(View.GONE);
			playBtn[i].setVisibility(View.GONE);
			nineVideoFLayout[i].setVisibility(View.GONE);
			blogFlagIView[i].setVisibility(View.GONE);
			imgFLayout[i].setVisibility(View.GONE);
			nineVideoPBar[i].setVisibility(View.GONE);
			playBtn[i].setImageResource(R.drawable.bg_player_big);
			// The tag and bitmap are cleared so an old image isn't shown while the new one loads.
			imgIView[i].setTag(null);
			imgIView[i].setImageBitmap(null);
			imgIView[i].setLayoutParams(imgParams);
			imgIView[i].setScaleType(ImageView.ScaleType.FIT_XY);
			blogContentTView[i].setText("", null);
		}
		timeAndSourceTView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		picBlogTypeIView.setBackgroundResource(0);
		layoutReBlog.setVisibility(View.GONE);
		locationLLayout.setVisibility(View.GONE);
		userFLayout.setVisibility(View.GONE);
		onTopTView.setVisibility(View.GONE);
		blogItemFoot.setVisibility(View.GONE);
		if (context instanceof DetailBlogActivity && blogTotalLlyt != null) {
			blogTotalLlyt.setPadding(0, 0, 0, 0);
			blogTotalLlyt.findViewById(R.id.listLLayout).setBackgroundResource(0);
		}
	}
	
	/**
     * 设置微博头部用户信息
     * 
     * @param blog
     *            微博对象
     * @param source
     *            微博来源Activity类别名称
     * @param isClick
     *            微博来源Activity是否可切换到用户动态页面
     */
	public void showUser(final ArrayOfVMicroBlog blog, final String source, final boolean isClick) {
		// Does nothing when the blog has no user. Both profile pages hide the header, and every
		// other source loads the avatar and a verification badge.
		if (blog.getUser() != null) {
			if (source != null && ("MyProfileActivity".equals(source) || "OtherProfileActivity".equals(source))) {
				userFLayout.setVisibility(View.GONE);
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).leftMargin = MainConstants.SCREEN_WIDTH / 96;
			} else {
				// The avatar call is the same in both branches. Only the badge source differs: the
				// signed-in account's user for the user's own blog, the blog's user otherwise.
				if (MainConstants.getAccount().getUserId() == blog.getUserID()) {
					GlideUtils.displayImage(blog.getUser().getUserPicUrl(), userPicIView);
					UIUtils.getRenZhengImg(userPicUIView, MainConstants.getAccount().getUser());
				} else {
					GlideUtils.displayImage(blog.getUser().getUserPicUrl(), userPicIView);
					UIUtils.getRenZhengImg(userPicUIView, blog.getUser());
				}
				userPicIView.setOnClickListener(new BlogHolderUserProfileClickListener(this,source,isClick,blog));
			}
		}
	}
	
	/**
     * 设置微博信息
     * 
     * @param blog
     *            微博对象
     * @param index
     *            对象为主动微博或被动转发||回复微博
     * @param isHeader
     *            是否带"转发||回复"字符
     * @param listType
     *            微博实现的列表类别
     */
	public void showBlog(ArrayOfVMicroBlog blog, final int index, boolean isHeader, final int listType) {
		// Stored so resetNine can check that a blog has been bound.
		this.blog = blog;
		String header = "";

		// FONT_SIZE 0 gives WBTEXT_SIZE + 2, 1 gives WBTEXT_SIZE, and any other value leaves the
		// size as it was.
		if (MainConstants.FONT_SIZE == 0) {
			blogContentTView[index].setTextSize(MainConstants.WBTEXT_SIZE+2);
		} else if (MainConstants.FONT_SIZE == 1) {
			blogContentTView[index].setTextSize(MainConstants.WBTEXT_SIZE);
		}
		
		// Slot 1 shows the reblogged or replied blog inside the popup-styled layoutReBlog, made
		// visible here.
		if (index == 1) {
			// 背景颜色
			blogContentTView[index].setTextColor(context.getResources().getColor(R.color.font_color));
			layoutReBlog.setVisibility(View.VISIBLE);
			layoutReBlog.setBackgroundResource(R.drawable.popup);
			if (blog.getUserName() == null) {// 原微博已删除
				blogContentTView[index].setText(context.getString(R.string.str_weibo_deleted));
			} else {
				if (blog.getContent() != null) {
					// With the header, the signed-in user's own blog gets a fixed prefix and
					// others get prefix + user name + suffix. Without it the text is
					// "@name:content", for example "@abc:hello".
					if (isHeader) {
						if (MainConstants.getAccount().getUserId() == blog.getUserID()) {
							header = context.getString(R.string.pre_comment_type_reblog_for_me);
						} else {
							header = context.getString(R.string.pre_comment_type_reblog_for_other) + blog.getUserName() + context.getString(R.string.suf_comment_type_reblog_for_other);
						}
						blogContentTView[index].setText(header + blog.getContent());
					} else {
						blogContentTView[index].setText("@" + blog.getUserName() + ":" + blog.getContent());
					}
					blogContentTView[index].textHighLight(true);
					// In slot 1 the attachment is bound only when the content is non-null, while
					// slot 0 binds it whatever the content.
					if (blog.getAttachSImg() != null && !blog.getAttachSImg().trim().equals("")) {
						bindAttachImage(index, blog);
					}
				}
			}
		} else {
			// 背景颜色
			blogContentTView[index].setTextColor(context.getResources().getColor(R.color.black_title));
			if (blog.getContent() != null) {
				blogContentTView[index].setText(blog.getContent(), null);
				blogContentTView[index].textHighLight(true);
			}
			if (blog.getAttachSImg() != null && !blog.getAttachSImg().trim().equals("")) {
				bindAttachImage(index, blog);
			}
		}
		// The copy long-click listener is set only for non-blank content, on the layout matching
		// the slot.
		if (blog.getContent() != null && !blog.getContent().trim().equals("")) {
			if (index == 0) {
				layoutBlog.setOnLongClickListener(new CopyLongClickListener(this,blog));
			}
			if (index == 1) {
				layoutReBlog.setOnLongClickListener(new SecondCopyLongClickListener(this,blog));
			}
		}

	}

	/**
     * 对微博中的图片展示以及视频展示
     * 
     * @param index
     * @param blog
     */
	private void bindAttachImage(final int index, final ArrayOfVMicroBlog blog) {
		// The image frame is shown for every attachment before the type-specific handling below.
		imgFLayout[index].setVisibility(View.VISIBLE);

		// For attach type 7 the nine-video click listener is set only when the blog type is 1, and
		// the flag only when fromID is zero or less. The image loads for any blog type.
		if (blog.getAttachType() == 7) {
			if (blog.getBlogType() == 1) {// 秀照片
				picBlogTypeIView.setBackgroundResource(R.drawable.video);
				if (blog.getFromID() <= 0) {
					blogFlagIView[index].setVisibility(View.VISIBLE);
					blogFlagIView[index].setImageResource(R.drawable.bg_nine_shoot_flag);
				}
				imgFLayout[index].setOnClickListener(new BlogHolderNineShootClickListener(this,blog,index));
			}
			loadBlogImage(index, blog);
		} else if (blog.getAttachType() == 3) {// 视频
			picBlogTypeIView.setBackgroundResource(R.drawable.video);
			playBtn[index].setImageResource(R.drawable.bg_player_big);
			playBtn[index].setVisibility(View.VISIBLE);
			imgFLayout[index].setOnClickListener(new BlogPrimaryClickListener(this,blog));
			loadBlogImage(index, blog);
		} else if (blog.getAttachType() == 5) {
			picBlogTypeIView.setBackgroundResource(R.drawable.video);
			if (blog.getStatus() == 11) {
				playBtn[index].setImageResource(R.drawable.video_living_tag2);
			} else if (blog.getStatus() == 5) {
				playBtn[index].setImageResource(R.drawable.trans2);
			} else if (blog.getStatus() == -1) {
				playBtn[index].setImageResource(R.drawable.video_delete);
			}
			playBtn[index].setVisibility(View.VISIBLE);
			imgFLayout[index].setOnClickListener(new BlogSecondaryClickListener(this, blog));
			loadBlogImage(index, blog);
		} else if (blog.getAttachType() == 2 || blog.getAttachType() == 4) { // 多图
			picBlogTypeIView.setBackgroundResource(R.drawable.pic);
			// More than one image uses the grid and hides the single image. Exactly four images
			// give two columns 150 dp wide, and any other count gives three columns 230 dp wide;
			// at density 2.0 that is 300 or 460 pixels.
			if (blog.getImgList() != null && blog.getImgList().size() > 1) {
				homeListItemGv[index].setVisibility(View.VISIBLE);
				FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) homeListItemGv[index].getLayoutParams();
				// 判读大小是否是四个图片，如果是按2列排列，如果不是按三列排列
				if (blog.getImgList().size() == 4) {
					fp.width = (int) (150 * UIUtils.getDensity());
					fp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
					homeListItemGv[index].setLayoutParams(fp);
					homeListItemGv[index].setNumColumns(2);
				} else {
					fp.width = (int) (230 * UIUtils.getDensity()); // FIXME:magicnumber
					fp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
					homeListItemGv[index].setLayoutParams(fp);
					homeListItemGv[index].setNumColumns(3);
				}
				imgIView[index].setVisibility(View.GONE);
				ImageGridAdapter adapter = new ImageGridAdapter(blog.getImgList(), context);
				homeListItemGv[index].setAdapter(adapter);
			} else {
				// Zero or one image falls back to the single view, with a GIF flag when the small
				// attachment URL ends in ".gif" in any letter case.
				if (blog.getAttachSImg() != null && blog.getAttachSImg().toLowerCase().endsWith(".gif")) {
					blogFlagIView[index].setVisibility(View.VISIBLE);
					blogFlagIView[index].setImageResource(R.drawable.gif);
				}
				imgFLayout[index].setOnClickListener(new BlogHolderImageClickListener(this,blog));
				loadBlogImage(index, blog);
			}
		}
	}

	/**
     * 加载图片
     * 
     * @param index
     * @param blog
     */
	private void loadBlogImage(final int index, ArrayOfVMicroBlog blog) {
		// A list with exactly one non-null item loads that GridImageBean's screen-sized URL;
		// otherwise the big attachment image is loaded.
		imgIView[index].setVisibility(View.VISIBLE);
		if (blog.getImgList() != null && blog.getImgList().size() == 1 && blog.getImgList().get(0) != null) {
			GlideUtils.displayImage(((GridImageBean) blog.getImgList().get(0)).getGridImageUrlByScreen(), imgIView[index]);
		} else {
			GlideUtils.displayImage(blog.getAttachBImg(), imgIView[index]);
		}
	}
	
	/**
     * 设置赞、位置、转发、评论、分享、昵称、时间来源及微博类型
     * @param blog 微博对象
     */
	public void extraInit(final ArrayOfVMicroBlog blog) {
		// Fills the footer and header from the blog. Counts above zero show the number, and zero
		// or less shows the label text instead.
		LogUtil.d("extraInit praiseTView=" + praiseTView);
		praiseTView.setCompoundDrawablesWithIntrinsicBounds(0, blog.isCurrentLike() ? R.drawable.bg_blog_item_praised : R.drawable.bg_blog_item_praise,
				0, 0);
		praiseTView.setText(blog.getLikeCount() > 0 ? String.valueOf(blog.getLikeCount()) : "赞");
		praiseTView.setOnClickListener(new BlogHolderPraiseClickListener(this, blog));
		// 位置信息
		if (blog.getPosition() != null && !blog.getPosition().equals("") && blog.getLongitude() != null && blog.getLatitude() != null
				&& !blog.getLatitude().trim().equals("") && !blog.getLongitude().trim().equals("") && Double.parseDouble(blog.getLatitude()) != 0
				&& Double.parseDouble(blog.getLongitude()) != 0) {
			locationLLayout.setVisibility(View.VISIBLE);
			locationBtn.setText(blog.getPosition());
			locationBtn.setOnClickListener(new BlogHolderLocationClickListener(this, blog));
		}
		// 设置不支持删除操作
		moreBtn.setVisibility(View.GONE);
		broadCountTView.setText(blog.getBroadCount() > 0 ? String.valueOf(blog.getBroadCount()) : "转发");
		commentCountTView.setText(blog.getCommentCount() > 0 ? String.valueOf(blog.getCommentCount()) : "评论");
		broadCountTView.setOnClickListener(new BlogHolderReblogClickListener(this, blog));
		commentCountTView.setOnClickListener(new ReblogDeleteClickListener(this,blog));
		shareIView.setOnClickListener(new BlogHolderShareClickListener(this,blog));
		// 昵称
		if (blog.getUserName() != null) {
			// The signed-in account's own name is displayed as "我".
			userNameTView.setText(blog.getUserName().equals(MainConstants.getAccount().getUserName()) ? "我" : blog.getUserName());
		}
		// 时间 来源
		String time = blog.getFormatedCreatedDate();
		timeAndSourceTView.setText(time + "\t来自:" + blog.getSource());
		// 微博类型
		if (blog.getAttachType() != 0) {
			if (blog.getAttachType() == 3 || blog.getAttachType() == 5) {
				picBlogTypeIView.setBackgroundResource(R.drawable.video);
			}
			if (blog.getAttachType() == 2 || blog.getAttachType() == 4) {
				picBlogTypeIView.setBackgroundResource(R.drawable.pic);
			}
		}
	}
	
	/**
	 * Unlike showUser, this always shows the header, takes the badge from the blog's user, and
	 * also sets the name, time with source and type icon. Nothing happens when the blog has no
	 * user.
	 */
	public void showHeadInfo(ArrayOfVMicroBlog blog) {
		if (blog.getUser() != null) {
			userFLayout.setVisibility(View.VISIBLE);
			GlideUtils.displayImage(blog.getUser().getUserPicUrl(), userPicIView);
			UIUtils.getRenZhengImg(userPicUIView, blog.getUser());
			userPicIView.setOnClickListener(new BlogHolderHeadProfileClickListener(this,blog));
			if (blog.getUserName() != null)
				userNameTView.setText(blog.getUserName().equals(MainConstants.getAccount().getUserName()) ? "我" : blog.getUserName());
			// 时间 来源
			String time = blog.getFormatedCreatedDate();
			timeAndSourceTView.setText(time + "\t来自:" + blog.getSource());
			// 微博类型
			if (blog.getAttachType() != 0) {
				if (blog.getAttachType() == 3 || blog.getAttachType() == 5) {
					picBlogTypeIView.setBackgroundResource(R.drawable.video);
				}
				if (blog.getAttachType() == 2 || blog.getAttachType() == 4) {
					picBlogTypeIView.setBackgroundResource(R.drawable.pic);
				}
			}
		}

	}
}
