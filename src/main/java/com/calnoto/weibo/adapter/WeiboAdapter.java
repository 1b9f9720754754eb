/*
 * Binds a list of micro-blog posts to recycled list rows. For each row it fills a BlogHolder with
 * the post's text, author, attachment preview, any reposted post, counters and sending status, and
 * it attaches click listeners that call back into this adapter's static helpers. getView drives
 * binding through showBlog, showUser and the two image binders: the main post uses index 0 of the
 * holder's view arrays and the reposted post uses index 1. The adapter also keeps one inline
 * FFmpegPlayer for nine-grid videos, which nineShootPlay starts through a Download and destoryPlay
 * tears down. Its state lives in playingPosition, ninePlayingHolder, ninePlayer and download,
 * which the static accessors let the listener classes read and reset.
 */
package com.calnoto.weibo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegPlayer;
import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMainVisibleItemListener;
import com.calnoto.weibo.net.Download;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ShowMedia;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PraiseClickListener;
import unnamed.MediaPlayerMessageHandler;
import unnamed.LikeResponseListener;
import unnamed.ProfileClickListener;
import unnamed.NineShootClickListener;
import unnamed.WeiboActionClickListener;
import unnamed.WeiboMoreClickListener;
import unnamed.ImageClickListener;
import unnamed.SendAgainAnimationListener;
import unnamed.WeiboAdapterResendClickListener;
import unnamed.NineShootLogClickListener;
import unnamed.LocationClickListener;
import unnamed.BlogItemClickListener;
import unnamed.BlogItemTapListener;
import unnamed.ImagePreviewClickListener;
import unnamed.BitmapSizeRequestListener;
import unnamed.DrawableSizeRequestListener;
import unnamed.MoreButtonClickListener;
import unnamed.ReblogClickListener;
import unnamed.RepostClickListener;
import unnamed.ShareClickListener;
import unnamed.ItemActionClickListener;
import unnamed.ActionDialogClickListener;
import unnamed.VideoPlayerListener;

/**
 * Implements OnMainVisibleItemListener so the list view can report its main visible row, and that
 * row can start nine-grid playback without a tap.
 */
public class WeiboAdapter extends BaseAdapter implements
		OnMainVisibleItemListener {
	private Context context = null;
	/**
	 * Raw list whose elements are cast to ArrayOfVMicroBlog on every read. Only the fromWhere
	 * constructor and refreshList replace null with an empty list. The other constructors and
	 * setWeiBoList store it as given, and getCount treats null as empty.
	 */
	private List list;
	private LayoutInflater inflater = null;
	private boolean commentType;

	private UIUtils uiUtils;
	public int total = 0;
	private boolean isCollect = false;
	/**
	 * Also hides the footer and more button when true, but leaves the repost text format alone.
	 */
	private boolean blogPraiseType;
	/**
	 * Screen tag compared against fixed names: showUser uses it to pick the header layout, and the
	 * detail openers skip the login prompt when it is "unClickable".
	 */
	private String fromWhere = null;
	private Display display;

	/**
	 * -1 means no inline video has been started. nineShootPlay sets it, and it goes back to -1
	 * only through resetPlayingPosition, not through destoryPlay.
	 */
	private int playingPosition = -1;
	/**
	 * Holder whose video views nineShootPlay made visible. Rows are recycled, so destoryPlay looks
	 * up the blog at playingPosition, not the holder's current binding, to decide which slot to
	 * restore.
	 */
	private BlogHolder ninePlayingHolder;
	private FFmpegPlayer ninePlayer;
	private Download download;

	/**
	 * Stores the list as given, so a null list is kept and getCount reports 0.
	 */
	public WeiboAdapter(Context con, List list) {
		super();
		this.context = con;
		this.list = list;
		this.commentType = false;
		this.inflater = LayoutInflater.from(context);
		uiUtils = new UIUtils(this.context);
		WindowManager wm = (WindowManager) con
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	/**
	 * Routes the list through setList, so a null argument becomes an empty list.
	 */
	public WeiboAdapter(Context con, List list, String fromWhere) {
		super();
		this.context = con;
		setList(list);
		this.commentType = false;
		this.inflater = LayoutInflater.from(context);
		uiUtils = new UIUtils(this.context);
		this.fromWhere = fromWhere;
		WindowManager wm = (WindowManager) con
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	/**
	 * isCollect is only forwarded to the detail screen by openBlogDetail, as the string "true" or
	 * "false".
	 */
	public WeiboAdapter(Context con, List list, boolean isCollect) {
		super();
		this.isCollect = isCollect;
		this.context = con;
		this.list = list;
		this.commentType = false;
		this.inflater = LayoutInflater.from(context);
		uiUtils = new UIUtils(this.context);
		WindowManager wm = (WindowManager) con
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	private void setList(List list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList();
		}
	}

	public boolean isCommentType() {
		return commentType;
	}

	public void setCommentType(boolean commentType) {
		this.commentType = commentType;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null list yields 0 rows, so the ListView shows nothing instead of failing.
		if (list == null) {
			count = 0;
		} else {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		// No bounds check; an index outside the list throws from List.get.
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Ids are plain positions, so they are not stable when the list changes.
		return arg0;
	}

	public void setWeiBoList(List list) {
		this.list = list;
	}

	private int position = -2;

	/**
	 * Binds the header, text and attachment through showBlog, then the reposted post, then
	 * counters, location, author and time, and finally restores the video surface if this row is
	 * the one playing.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) list.get(position);

		if (blog == null) {
			return null;
		}

		final BlogHolder holder;
		// Inflates only for a fresh row and caches the holder in the view's tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_main, null);
			holder = new BlogHolder(context);
			holder.findViewById(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BlogHolder) convertView.getTag();
		}

		// Runs on every bind, fresh or recycled, before any field is set for the new post.
		holder.initLayout();

		if (commentType || blogPraiseType) {
			holder.blogItemFoot.setVisibility(View.GONE);
			holder.moreBtn.setVisibility(View.GONE);
		} else {
			holder.blogItemFoot.setVisibility(View.VISIBLE);
			holder.moreBtn.setVisibility(View.VISIBLE);
		}

		this.position = position;

		// 显示微博内容
		showBlog(blog, holder, position);

		// The repost block needs both a positive fromID and a non-null reposted blog. FONT_SIZE 0
		// adds 2 to the base text size, 1 uses the base, and any other value leaves the size as it
		// was.
		if (blog.getFromID() > 0 && blog.getReBlog() != null) {
			if (MainConstants.FONT_SIZE == 0) {
				holder.blogContentTView[1]
						.setTextSize(MainConstants.WBTEXT_SIZE + 2);
			} else if (MainConstants.FONT_SIZE == 1) {
				holder.blogContentTView[1]
						.setTextSize(MainConstants.WBTEXT_SIZE);
			}
			ArrayOfVMicroBlog reBlog = blog.getReBlog();
			holder.layoutReBlog.setVisibility(View.VISIBLE);
			holder.layoutReBlog
					.setBackgroundResource(R.drawable.rebroad_weibo_bg);
			holder.blogContentTView[1].setTextColor(context.getResources()
					.getColor(R.color.blog_rebroad));
			// A reposted blog with no user name shows the deleted-post string and skips its
			// content.
			if (reBlog.getUserName() == null) {
				holder.blogContentTView[1].setText(context
						.getString(R.string.weibo_delete));
			} else if (reBlog.getContent() != null) {
				// In comment mode the prefix is wb_comment_author when the reposted author is the
				// signed-in user. Otherwise it is broad_comment_prefix + name +
				// broad_comment_colon. The chosen prefix is followed by the content, so a repost
				// by "Ann" reads prefix, "Ann", colon, then the text.
				if (commentType) {
					holder.blogContentTView[1]
							.setText((MainConstants.getAccount().getUserId() == reBlog
									.getUserID() ? context
									.getString(R.string.wb_comment_author)
									: context
											.getString(R.string.broad_comment_prefix)
											+ reBlog.getUserName()
											+ context
													.getString(R.string.broad_comment_colon))
									+ reBlog.getContent());
				} else {

					// An outer attach type of 9 appends the watch-live label, and it hands the
					// reposted nlid_code to the view only when that code is non-empty.
					if (blog.getAttachType() == 9) {
						holder.blogContentTView[1].setText("@"
								+ reBlog.getUserName() + ":"
								+ reBlog.getContent() + "【观看直播】");
						String nlid_code = reBlog.getNlid_code();
						LogUtil.i("WeiBoAdapter_showReBlog_reBlog_nlid_code : "
								+ nlid_code);
						if (nlid_code != null && !"".equals(nlid_code)) {
							holder.blogContentTView[1].setNid_code(nlid_code);
						}
					} else {
						holder.blogContentTView[1].setText("@"
								+ reBlog.getUserName() + ":"
								+ reBlog.getContent());
					}

				}
				holder.blogContentTView[1].textHighLight(true);
			}

			// The reposted preview needs a non-blank small image URL and an outer attach type
			// other than 9. Attach types that match no branch below show the frame with no image
			// bound.
			if (reBlog.getAttachSImg() != null
					&& !reBlog.getAttachSImg().trim().equals("")
					&& blog.getAttachType() != 9) { // 只要加了图片，就显示图片
				holder.imgFLayout[1].setVisibility(View.VISIBLE);
				holder.imgIView[1].setVisibility(View.VISIBLE);
				if (reBlog.getAttachType() == 7) {
					holder.picBlogTypeIView
							.setBackgroundResource(R.drawable.bg_yuantu);
					holder.blogFlagIView[1].setVisibility(View.VISIBLE);
					holder.blogFlagIView[1]
							.setImageResource(R.drawable.nineshoot_flag);

					// Passes the outer blog and the row position, so the nine-shoot handler can
					// tell this row's video belongs in slot 1.
					holder.imgFLayout[1].setOnClickListener(new NineShootLogClickListener(
							this, holder, blog, position));
					bindReBlogImage(reBlog, holder, position);
				} else if (reBlog.getAttachType() == 3) {
					// 视频

					holder.picBlogTypeIView
							.setBackgroundResource(R.drawable.bg_yuantu);
					holder.playBtn[1].setImageResource(R.drawable.btn_blog_vedio);// 可以播放
					holder.playBtn[1].setVisibility(View.VISIBLE);

					holder.imgFLayout[1]
							.setOnClickListener(new BlogItemClickListener(
									this, blog, position, reBlog));
					bindReBlogImage(reBlog, holder, position);
				} else if (reBlog.getAttachType() == 5) {
					// 直播
					holder.picBlogTypeIView
							.setBackgroundResource(R.drawable.bg_yuantu);
					// Statuses 11, 5 and -1 each pick their own icon. Any other status keeps the
					// button's previous image, yet the button is still shown on the next line.
					if (reBlog.getStatus() == 11) {
						holder.playBtn[1].setImageResource(R.drawable.btn_live);
						holder.playBtn[1].setVisibility(View.VISIBLE);
					} else if (reBlog.getStatus() == 5) {
						holder.playBtn[1]
								.setImageResource(R.drawable.btn_live_play_back);
						holder.playBtn[1].setVisibility(View.VISIBLE);
					} else if (reBlog.getStatus() == -1) {
						holder.playBtn[1]
								.setImageResource(R.drawable.btn_live_reservation);
						holder.playBtn[1].setVisibility(View.VISIBLE);
					}
					holder.playBtn[1].setVisibility(View.VISIBLE);

					holder.imgFLayout[1]
							.setOnClickListener(new BlogItemTapListener(this,
									blog, position, reBlog));
					bindReBlogImage(reBlog, holder, position);
				} else if (reBlog.getAttachType() == 2
						|| reBlog.getAttachType() == 4) {
					holder.picBlogTypeIView
							.setBackgroundResource(R.drawable.bg_blue);
					// More than one image switches to the grid. Four images use 2 columns at
					// 150dp, and any other count uses 3 columns at 230dp. At density 2.0 that
					// gives 300px or 460px widths.
					if (reBlog.getImgList() != null
							&& reBlog.getImgList().size() > 1) {
						holder.homeListItemGv[1].setVisibility(View.VISIBLE);
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.homeListItemGv[1]
								.getLayoutParams();
						if (reBlog.getImgList().size() == 4) {
							int width = (int) (150f * UIUtils.getDensity());
							layoutParams.width = width;
							layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
							holder.homeListItemGv[1]
									.setLayoutParams(layoutParams);
							holder.homeListItemGv[1].setNumColumns(2);
						} else {
							int width = (int) (230f * UIUtils.getDensity());
							layoutParams.width = width;
							layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
							holder.homeListItemGv[1]
									.setLayoutParams(layoutParams);
							holder.homeListItemGv[1].setNumColumns(3);
						}
						holder.imgIView[1].setVisibility(View.GONE);
						ImageGridAdapter imgAdapter = new ImageGridAdapter(
								reBlog.getImgList(), context);
						holder.homeListItemGv[1].setAdapter(imgAdapter);
					} else {
						// With one image or none, the single preview is used, and a ".gif" suffix
						// in any letter case adds the gif badge.
						if (reBlog.getAttachSImg() != null
								&& reBlog.getAttachSImg().toLowerCase()
										.endsWith(".gif")) {
							holder.blogFlagIView[1].setVisibility(View.VISIBLE);
							holder.blogFlagIView[1]
									.setImageResource(R.drawable.gif);
						}
						holder.imgFLayout[1]
								.setOnClickListener(new ImagePreviewClickListener(
										this, reBlog));
						bindReBlogImage(reBlog, holder, position);
					}
				}
			}
		}

		LogUtil.i("WeiboAdapter_isCurrentLike(): " + blog.isCurrentLike());
		// The icon reflects the current like state, and LikeResponseListener is given this holder
		// to update after a toggle.
		holder.praiseTView.setCompoundDrawablesWithIntrinsicBounds(0,
				blog.isCurrentLike() ? R.drawable.weibo_details_is_like
						: R.drawable.weibo_details_like, 0, 0);
		// Counts of zero or less show the word label instead of a number; the same rule applies to
		// repost and comment counts below.
		holder.praiseTView.setText(blog.getLikeCount() > 0 ? String
				.valueOf(blog.getLikeCount()) : "赞");
		holder.praiseTView
				.setOnClickListener(new PraiseClickListener(this, blog, holder));

		// Location is shown only when the place name is non-empty and both coordinates are
		// non-blank and parse to non-zero values.
		if (blog.getPosition() != null && !blog.getPosition().equals("")
				&& blog.getLongitude() != null && blog.getLatitude() != null
				&& !blog.getLatitude().trim().equals("")
				&& !blog.getLongitude().trim().equals("")
				&& Double.parseDouble(blog.getLatitude()) != 0.0
				&& Double.parseDouble(blog.getLongitude()) != 0.0) {
			holder.locationLLayout.setVisibility(View.VISIBLE);
			holder.locationBtn.setText(blog.getPosition());
			holder.locationBtn.setOnClickListener(new LocationClickListener(
					this, blog));

		}
		holder.moreBtn
				.setOnClickListener(new MoreButtonClickListener(this, blog,
						holder, position));
		holder.broadCountTView
				.setText(blog.getBroadCount() > 0 ? String.valueOf(blog
						.getBroadCount()) : "转发");
		holder.commentCountTView
				.setText(blog.getCommentCount() > 0 ? String.valueOf(blog
						.getCommentCount()) : "评论");

		holder.broadCountTView.setOnClickListener(new ReblogClickListener(
				this, blog));
		holder.commentCountTView.setOnClickListener(new RepostClickListener(
				this, blog));
		holder.shareIView
				.setOnClickListener(new ShareClickListener(this, blog, holder));
		convertView.setOnClickListener(new ItemActionClickListener(this, blog,
				position));

		// When signed in, the user's own posts show "我" instead of their name.
		if (UIUtils.isLoginOrNot() && blog.getUserName() != null) {
			holder.userNameTView
					.setText(blog.getUserName().equals(
							MainConstants.getAccount().getUserName()) ? "我"
							: blog.getUserName());
		} else if (blog.getUserName() != null) {
			holder.userNameTView.setText(blog.getUserName());
		}

		holder.timeAndSourceTView.setText(blog.getFormatedCreatedDate()
				+ "\t来自:" + blog.getSource());

		// Runs after showBlog and the repost block and shares the same picBlogTypeIView. The outer
		// blog's types 3 and 5 or 2 and 4 therefore override any background set earlier for the
		// reposted attachment.
		if (blog.getAttachType() != 0) {
			if (blog.getAttachType() == 3 || blog.getAttachType() == 5) {
				holder.picBlogTypeIView
						.setBackgroundResource(R.drawable.bg_yuantu);
			}
			if (blog.getAttachType() == 2 || blog.getAttachType() == 4) {
				holder.picBlogTypeIView
						.setBackgroundResource(R.drawable.bg_blue);
			}
		}

		LogUtil.e("nineShootPlayingPosition = " + playingPosition + "---"
				+ position);

		// A recycled view rebound to the playing position while the player runs gets its video
		// surface back instead of the thumbnail. The slot chosen, 0 for an original post and 1 for
		// a repost, follows the same fromID rule as nineShootPlay.
		if (playingPosition == position && ninePlayingHolder != null
				&& ninePlayer != null && ninePlayer.isRunning()) {
			if (blog.getFromID() <= 0) {
				holder.imgIView[0].setVisibility(View.GONE);
				holder.nineVideoFLayout[0].setVisibility(View.VISIBLE);
				holder.nineVideoFFView[0].setVisibility(View.VISIBLE);
			} else {
				holder.imgIView[1].setVisibility(View.GONE);
				holder.nineVideoFLayout[1].setVisibility(View.VISIBLE);
				holder.nineVideoFFView[1].setVisibility(View.VISIBLE);
			}
		}

		// Text size unit 1 is TypedValue.COMPLEX_UNIT_DIP. Only FONT_SIZE 0 also enlarges the
		// praise label.
		if (MainConstants.FONT_SIZE == 0) {
			holder.timeAndSourceTView.setTextSize(1, MainConstants.WBTIME_SIZE);
			holder.userNameTView.setTextSize(1, MainConstants.WBUSER_SIZE);
			holder.praiseTView.setTextSize(1, MainConstants.WBRETEXT_SIZE + 1);
		} else if (MainConstants.FONT_SIZE == 1) {
			holder.timeAndSourceTView.setTextSize(1, MainConstants.WBTIME_SIZE);
			holder.userNameTView.setTextSize(1, MainConstants.WBUSER_SIZE);
		}
		return convertView;
	}

	/**
	 * The items come from R.array.others_dialog, and the chosen index goes to
	 * ActionDialogClickListener together with the blog and position.
	 */
	public void showDialog(ArrayOfVMicroBlog blog, int position) {
		new AlertDialog.Builder(context).setItems(R.array.others_dialog,
				new ActionDialogClickListener(this, blog, position)).show();
	}

	/**
	 * Ignores out-of-range positions and does not call notifyDataSetChanged, so the caller must
	 * refresh the list to show the change.
	 */
	public void changeOnTop(int position, boolean isTop) {
		if (list != null && position >= 0 && position < list.size()) {
			ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) list.get(position);
			blog.setTop(isTop);
		}
	}

	/**
	 * Set by praiseBlog before a like request and cleared through resetPraising, so only one
	 * request is in flight at a time.
	 */
	private boolean praising = false;

	/**
	 * Acts as a toggle: with no player it starts one for this row, otherwise it calls destoryPlay.
	 * destoryPlay leaves ninePlayer set, so a new start needs clearPlayer to have nulled the field
	 * first.
	 */
	public void nineShootPlay(final BlogHolder holder,
			final ArrayOfVMicroBlog blog, final int position) {
		if (ninePlayer == null) {
			if (ninePlayer != null) {
				LogUtil.e(String.format("nineShootPlay ffmpegPlayer:%s",
						ninePlayer.toString()));
				return;
			}
			// Recorded before the player exists so that getView's rebind check and the listener
			// classes can find the playing row.
			ninePlayingHolder = holder;
			playingPosition = position;

			String uri;
			// Original posts play their own video in slot 0. Reposts play the reposted blog's
			// video in slot 1, which needs getReBlog to be non-null.
			if (blog.getFromID() <= 0) {
				holder.nineVideoFLayout[0].setVisibility(View.VISIBLE);
				holder.nineVideoFFView[0].setVisibility(View.VISIBLE);
				holder.nineVideoPBar[0].setVisibility(View.VISIBLE);
				holder.nineVideoFFView[0].init();
				ninePlayer = new FFmpegPlayer(holder.nineVideoFFView[0],
						(Activity) context);
				uri = blog.getVideoplayerS();
			} else {
				holder.nineVideoFLayout[1].setVisibility(View.VISIBLE);
				holder.nineVideoFFView[1].setVisibility(View.VISIBLE);
				holder.nineVideoPBar[1].setVisibility(View.VISIBLE);
				holder.nineVideoFFView[1].init();
				ninePlayer = new FFmpegPlayer(holder.nineVideoFFView[1],
						(Activity) context);
				uri = blog.getReBlog().getVideoplayerS();
			}
			ninePlayer.setMpegListener(new VideoPlayerListener(this, position,
					blog, holder));
			// Playback options handed to MediaPlayerMessageHandler: the subtitle font path points
			// at Roboto.ttf in external storage.
			HashMap<String, String> option = new HashMap<String, String>();
			option.put("ass_default_font_path", new File(Environment
					.getExternalStorageDirectory(), "Roboto.ttf")
					.getAbsolutePath());
			Intent intent1 = ((Activity) context).getIntent();
			// A blank URI shows a toast and then throws IllegalArgumentException to the caller,
			// after the position, holder and player fields are already set.
			if (uri == null || "".equals(uri.trim())) {
				// ---- show Toast here,tell user the uri will be played are
				// invalid ----//
				Toast.makeText(context, R.string.invalid_nine_video_url,
						Toast.LENGTH_SHORT).show();
				throw new IllegalArgumentException(String.format(
						"\"%s\" did not provided", uri));
			}

			// The key is copied only when the hosting activity's intent carries "encryption_key".
			if (intent1.hasExtra("encryption_key")) {
				option.put("aeskey", intent1.getStringExtra("encryption_key"));
			}
			// Playback is not started here. The download reports to MediaPlayerMessageHandler
			// through this Handler, and the field keeps the download so destoryPlay can stop it.
			Download download = new Download(context, uri, false, 1,
					new Handler(new MediaPlayerMessageHandler(this, option)));
			download.start();
			this.download = download;

		} else {
			destoryPlay();
		}
	}

	public int getPlayingPosition() {
		return playingPosition;
	}

	/**
	 * Stops any pending download first. The thumbnail is restored only when no player is running
	 * and a holder was recorded, and the player is then destroyed and stopped. playingPosition and
	 * ninePlayer are not reset here; resetPlayingPosition and clearPlayer do that.
	 */
	public void destoryPlay() {
		if (download != null) {
			download.stopDownload();
			download = null;
		}
		if (playingPosition < 0 || ninePlayer == null
				|| !ninePlayer.isRunning()) {
			if (playingPosition >= 0 && ninePlayingHolder != null) {
				// Needs playingPosition to still be a valid index into the current list.
				ArrayOfVMicroBlog tempBlog = (ArrayOfVMicroBlog) list
						.get(playingPosition);
				if (tempBlog.getFromID() <= 0) {
					ninePlayingHolder.imgIView[0].setVisibility(View.VISIBLE);
					ninePlayingHolder.nineVideoFLayout[0]
							.setVisibility(View.GONE);
					ninePlayingHolder.nineVideoFFView[0]
							.setVisibility(View.GONE);
					ninePlayingHolder.nineVideoPBar[0].setVisibility(View.GONE);
				} else {
					ninePlayingHolder.imgIView[1].setVisibility(View.VISIBLE);
					ninePlayingHolder.nineVideoFLayout[1]
							.setVisibility(View.GONE);
					ninePlayingHolder.nineVideoFFView[1]
							.setVisibility(View.GONE);
					ninePlayingHolder.nineVideoPBar[1].setVisibility(View.GONE);
				}

				ninePlayingHolder = null;
			}
		}
		if (ninePlayer != null) {
			ninePlayer.destroy();
			ninePlayer.stop();
		}
	}

	public boolean isBlogPraiseType() {
		return blogPraiseType;
	}

	public void setBlogPraiseType(boolean blogPraiseType) {
		this.blogPraiseType = blogPraiseType;
	}

	/**
	 * On the home circle screen, the top label appears only for the signed-in user's own pinned
	 * posts. On the profile and weibo-list screens, the avatar block is hidden and any pinned post
	 * shows the label. Everywhere else the avatar is loaded, or the default is used, along with
	 * the verification badge and a profile click.
	 */
	public void showUser(ArrayOfVMicroBlog blog, BlogHolder holder) {
		if (blog.getUser() != null) {

			if ("HomeCircleFragment".equals(fromWhere) && blog.isTop()) {
				if (blog.getUserID() == MainConstants.getAccount().getUserId()) {
					holder.onTopTView.setVisibility(View.VISIBLE);
				}

			}

			if (fromWhere != null
					&& (fromWhere.equals("MyProfileActivity")
							|| fromWhere.equals("OtherProfileActivity") || fromWhere
								.equals("WeiboListActivity"))) {
				holder.userFLayout.setVisibility(View.GONE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = display.getWidth() / 96;
				if (blog.isTop()) {
					holder.onTopTView.setVisibility(View.VISIBLE);
				}
			} else {

				if (blog.getUser().getUserPicUrl() != null
						&& !"".equals(blog.getUser().getUserPicUrl())) {
					GlideUtils.displayImage(context,
							blog.getUser().getUserPicUrl(),
							holder.userPicIView);
				} else {
					holder.userPicIView.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.user_default));
				}
				UIUtils.getRenZhengImg(holder.userPicUIView, blog.getUser());
				holder.userPicIView
						.setOnClickListener(new ProfileClickListener(this, blog));
			}
		}
	}

	/**
	 * Binds the main post into slot 0: text, then the author via showUser, then the attachment by
	 * type, then the sending-status bar.
	 */
	public void showBlog(final ArrayOfVMicroBlog blog, BlogHolder holder,
			int position) {

		if (MainConstants.FONT_SIZE == 0) {
			holder.blogContentTView[0].setTextSize(MainConstants.WBTEXT_SIZE + 2);
		} else if (MainConstants.FONT_SIZE == 1) {
			holder.blogContentTView[0].setTextSize(MainConstants.WBTEXT_SIZE);
		}
		
		holder.blogContentTView[0].setTextColor(context.getResources().getColor(R.color.text_color_blog));
		if (blog.getContent() != null) {

			// The watch-live label and nlid_code apply only when attach type 9 comes with blog
			// type 1.
			if (blog.getAttachType() == 9 && blog.getBlogType() == 1) {

				holder.blogContentTView[0].setText(blog.getContent() + "【观看直播】", null);
				String nlid_code = blog.getNlid_code();
				if (nlid_code != null && !"".equals(nlid_code)) {
					holder.blogContentTView[0].setNid_code(nlid_code);
					LogUtil.i("showBlog_code : " + nlid_code);
				}

			} else {
				holder.blogContentTView[0].setText(blog.getContent(), null);
			}
			LogUtil.i("WeiboAdapter_blogContentTView_Content : "
					+ blog.getContent());
			holder.blogContentTView[0].textHighLight(true);
		}

		holder.userFLayout.setVisibility(View.VISIBLE);
		showUser(blog, holder);

		if (blog.getAttachSImg() != null
				&& !blog.getAttachSImg().trim().equals("")) {
			holder.imgFLayout[0].setVisibility(View.VISIBLE);
			// Only blog type 1 gets the nine-shoot background, badge and click handler, but the
			// image is bound for any type-7 post. The badge appears only on original posts (fromID
			// 0 or less).
			if (blog.getAttachType() == 7) {// 九宫格图片
				if (blog.getBlogType() == 1) { // 当微博类型为1的时候才是九宫格微博
					holder.picBlogTypeIView
							.setBackgroundResource(R.drawable.bg_yuantu);
					if (blog.getFromID() <= 0) {
						// 本体微博的图标
						holder.blogFlagIView[0].setVisibility(View.VISIBLE);
						holder.blogFlagIView[0]
								.setImageResource(R.drawable.nineshoot_flag);
					}
					holder.imgFLayout[0].setOnClickListener(new NineShootClickListener(
							this, holder, blog, position));
				}
				bindImage(blog, holder,position);

			} else if (blog.getAttachType() == 3) {
				// 视频
				holder.picBlogTypeIView
						.setBackgroundResource(R.drawable.bg_yuantu);
				holder.playBtn[0].setImageResource(R.drawable.btn_blog_vedio);// 可以播放
				holder.playBtn[0].setVisibility(View.VISIBLE);
				holder.imgFLayout[0].setOnClickListener(new WeiboActionClickListener(
						this, blog, position));
				bindImage(blog, holder,position);
			} else if (blog.getAttachType() == 5) {
				// 直播
				holder.picBlogTypeIView
						.setBackgroundResource(R.drawable.bg_yuantu);
				// Same status codes as the repost block, with different icons, and the button is
				// shown for every status.
				if (blog.getStatus() == 11) {
					holder.playBtn[0].setImageResource(R.drawable.video_living_tag2);
				} else if (blog.getStatus() == 5) {
					holder.playBtn[0]
							.setImageResource(R.drawable.trans2);
				} else if (blog.getStatus() == -1) {
					holder.playBtn[0]
							.setImageResource(R.drawable.btn_live_reservation);
				}
				holder.playBtn[0].setVisibility(View.VISIBLE);
				holder.imgFLayout[0].setOnClickListener(new WeiboMoreClickListener(
						this, blog, position));
				bindImage(blog, holder,position);
			} else if (blog.getAttachType() == 2 || blog.getAttachType() == 4) {
				holder.picBlogTypeIView
						.setBackgroundResource(R.drawable.bg_blue);
				// Same grid sizing as the reposted grid: 4 images give 2 columns at 150dp, any
				// other count above one gives 3 columns at 230dp.
				if (blog.getImgList() != null && blog.getImgList().size() > 1) {
					holder.imgIView[0].setVisibility(View.GONE);
					holder.homeListItemGv[0].setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.homeListItemGv[0]
							.getLayoutParams();
					if (blog.getImgList().size() == 4) {
						int width = (int) (150f * UIUtils.getDensity());
						layoutParams.width = width;
						layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
						holder.homeListItemGv[0].setLayoutParams(layoutParams);
						holder.homeListItemGv[0].setNumColumns(2);
					} else {
						int width = (int) (230f * UIUtils.getDensity());
						layoutParams.width = width;
						layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
						holder.homeListItemGv[0].setLayoutParams(layoutParams);
						holder.homeListItemGv[0].setNumColumns(3);
					}
					ImageGridAdapter imgAdapter = new ImageGridAdapter(
							blog.getImgList(), context);
					holder.homeListItemGv[0].setAdapter(imgAdapter);
				} else {
					// The gif badge on a single image is shown only for blog type 1.
					if (blog.getBlogType() == 1) {
						if (blog.getAttachSImg() != null
								&& blog.getAttachSImg().toLowerCase()
										.endsWith(".gif")) {
							holder.blogFlagIView[0].setVisibility(View.VISIBLE);
							holder.blogFlagIView[0]
									.setImageResource(R.drawable.gif);
						}
					}

					holder.imgFLayout[0].setOnClickListener(new ImageClickListener(this,blog));
					bindImage(blog, holder, position);

				}

			}
		}

		// This relies on the DRAFTSTATUS declaration order: every status from DRAFT_NORMAL through
		// DRAFT_SUCCESSED counts as in progress or just finished. Any other status, or a post that
		// is not sending, hides the bar.
		if (blog.isSending() && blog.getStatus() >= DRAFTSTATUS.DRAFT_NORMAL.ordinal()
				&& blog.getStatus() <= DRAFTSTATUS.DRAFT_SUCCESSED.ordinal()) { // 发送未结束的状态(上传||发送)||发送成功显示一段时间

			// On success, a bar that is already visible plays the sendfailed animation with
			// SendAgainAnimationListener. A hidden bar is simply made visible with the finished
			// text.
			if (blog.getStatus() == DRAFTSTATUS.DRAFT_SUCCESSED.ordinal()) {// 发送成功
				holder.blogUploadErrorSendagainTv.setText(R.string.send_over);
				// -------- for show animation ----------//
				if (holder.blogUploadErrorSendagainContainerLL.getVisibility() == View.VISIBLE) {
					Animation animation = AnimationUtils.loadAnimation(context,
							R.anim.sendfailed);
					animation
							.setAnimationListener(new SendAgainAnimationListener(
									this, holder));
					holder.blogUploadErrorSendagainContainerLL
							.startAnimation(animation);
				} else {
					holder.blogUploadErrorSendagainContainerLL
							.setVisibility(View.VISIBLE);
				}

			} else {// 发送中
				holder.blogUploadErrorSendagainContainerLL
						.setVisibility(View.VISIBLE);

				if (blog.getStatus() == DRAFTSTATUS.DRAFT_UPLOADING.ordinal()
						|| blog.getStatus() == DRAFTSTATUS.DRAFT_NORMAL.ordinal()) { // 上传或刚放进草稿箱
					holder.blogUploadErrorSendagainTv
							.setText(R.string.sending);
				} else if (blog.getStatus() >= DRAFTSTATUS.DRAFT_UPLOADFAIL.ordinal()
						&& blog.getStatus() <= DRAFTSTATUS.DRAFT_SENDFAIL.ordinal()) {// 发送失败

					holder.blogUploadErrorSendagainTv.setText(R.string.send_failed);
				}
				// 重新发送
				holder.blogUploadErrorSendagainContainerLL
						.setOnClickListener(new WeiboAdapterResendClickListener(this, blog, holder));

			}
		} else {
			holder.blogUploadErrorSendagainContainerLL.setVisibility(View.GONE);
		}
	}

	/**
	 * Default URL is the 512x384 variant of the small image. Type 7 uses the unsized small image.
	 * Other types force the view to 512x384 pixels and prefer the sized URL of a lone grid image
	 * when the list has exactly one entry.
	 */
	private void bindImage(ArrayOfVMicroBlog blog, final BlogHolder holder,
			int position) {
		holder.homeListItemGv[0].setVisibility(View.GONE);
		holder.imgIView[0].setVisibility(View.VISIBLE);
		String toShowImgUrl = blog.getAttachSImg(512, 384);
		if (blog.getAttachType() == 7) {

			toShowImgUrl = blog.getAttachSImg();
		} else {

			ViewGroup.LayoutParams layoutParams = holder.imgIView[0].getLayoutParams();
			layoutParams.width = 512;
			layoutParams.height = 384;

			holder.imgIView[0].setLayoutParams(layoutParams);

			if (blog.getImgList() != null && blog.getImgList().size() == 1) {
				GridImageBean model = (GridImageBean) blog.getImgList().get(0);
				if (model != null) {
					toShowImgUrl = model.getGridImageUrlBySize(512,
							384);
				}
			}

		}
		LogUtil.e("showImage = " + position + "    toShowImgUrl:"
				+ toShowImgUrl);

		if (blog.getAttachType() == 2 || blog.getAttachType() == 4
				|| blog.getAttachType() == 3 || blog.getAttachType() == 5) {
			new BitmapSizeRequestListener(this, holder);

			// For types 2, 3, 4 and 5, Glide decodes at most 512x384, with AT_MOST downsampling,
			// instead of the full image.
			RequestOptions options = RequestOptions.overrideOf(512, 384);
			options.downsample(DownsampleStrategy.AT_MOST);
			GlideUtils.displayImage(context, toShowImgUrl, holder.imgIView[0], 
					options, null);
		} else {
			GlideUtils.displayImage(context, toShowImgUrl,
					holder.imgIView[0]);
		}

	}

	/**
	 * Mirrors bindImage for the reposted blog in slot 1, loading through displayImageDrawable
	 * instead of the bitmap path.
	 */
	private void bindReBlogImage(ArrayOfVMicroBlog blog,
			final BlogHolder holder, int position) {
		holder.homeListItemGv[1].setVisibility(View.GONE);
		holder.imgIView[1].setVisibility(View.VISIBLE);
		String toShowImgUrl = blog.getAttachSImg(512, 384);
		if (blog.getAttachType() == 7) {

			toShowImgUrl = blog.getAttachSImg();
		} else {

			ViewGroup.LayoutParams layoutParams = holder.imgIView[1].getLayoutParams();
			layoutParams.width = 512;
			layoutParams.height = 384;

			holder.imgIView[1].setLayoutParams(layoutParams);

			if (blog.getImgList() != null && blog.getImgList().size() == 1) {
				GridImageBean model = (GridImageBean) blog.getImgList().get(0);
				if (model != null) {
					toShowImgUrl = model.getGridImageUrlBySize(512,
							384);
				}
			}

		}
		LogUtil.e("showImageRe = " + position + "    toShowImgUrl:"
				+ toShowImgUrl);

		if (blog.getAttachType() == 2 || blog.getAttachType() == 4
				|| blog.getAttachType() == 3 || blog.getAttachType() == 5) {
			new DrawableSizeRequestListener(this, holder);

			RequestOptions options = RequestOptions.overrideOf(512, 384);
			options.downsample(DownsampleStrategy.AT_MOST);
			GlideUtils.displayImageDrawable(context, toShowImgUrl,
					holder.imgIView[1], options, null);
		} else {
			GlideUtils.displayImageDrawable(context, toShowImgUrl,
					holder.imgIView[1]);
		}

	}

	/**
	 * Returns the constant false whatever the player state.
	 */
	public boolean getIsNinePlay() {
		return false;
	}

	@Override
	public boolean onMainVisibleItem(View v, int position) {
		if (playingPosition == position) {
			return true;
		}
		if (position >= list.size()) {
			return true;
		}
		BlogHolder holder = (BlogHolder) v.getTag();
		final ArrayOfVMicroBlog blog = (ArrayOfVMicroBlog) list.get(position);
		LogUtil.d(String.format("onMainVisibleItem position:%d %s",
				position, blog.getContent()));
		if (blog.getFromID() > 0 && blog.getReBlog() != null) {
			ArrayOfVMicroBlog reBlog = blog.getReBlog();

			if (reBlog != null && reBlog.getAttachType() == 7
					&& reBlog.getBlogType() == 1) {
				nineShootPlay(holder, blog, position);
				return true;
			}
		} else {
			if (blog != null && blog.getAttachType() == 7
					&& blog.getBlogType() == 1) {
				nineShootPlay(holder, blog, position);
				return true;
			}
		}
		return false;
	}

	/**
	 * Static accessors such as this one give the listener classes, which sit in another package,
	 * access to the adapter's private state.
	 */
	public static String getFromWhere(WeiboAdapter adapter) {
		return adapter.fromWhere;
	}

	// 打开被转发微博的详情
	public static void openReBlogDetail(WeiboAdapter adapter,
			ArrayOfVMicroBlog blog, int position) {
		if (MainConstants.getAccount().getUserId() == 0) {
			if (adapter.fromWhere == null
					|| !adapter.fromWhere.equals("unClickable")) {
				UIUtils.loginAttention(adapter.context);
			}
		} else if (blog.getReBlog() != null
				&& blog.getReBlog().getContent() != null) {
			Intent intent = new Intent(adapter.context, DetailBlogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			intent.putExtra("blog", blog.getReBlog());
			intent.putExtra("from_type", 2);
			intent.putExtras(bundle);
			((Activity) adapter.context).startActivityForResult(intent, 118);
			adapter.destoryPlay();
		} else {
			Toast.makeText(adapter.context, R.string.sorry_about_the_original_blog_has_been_deleted, Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 赞或取消赞
	public static void praiseBlog(WeiboAdapter adapter, ArrayOfVMicroBlog blog,
			TextView view) {
		// Requires a positive blog id. The praising flag drops taps while a request is in flight,
		// until its answer or its error runs resetPraising. The endpoint toggles on the current
		// like state.
		if (blog != null && blog.getId() > 0 && !adapter.praising) {
			adapter.praising = true;
			// The tid is the blog id as a string, sent with the API key and the account's access
			// token.
			HashMap params = new HashMap();
			params.put("tid", "" + blog.getId());
			params.put("api_key", "YOUR_API_KEY");
			params.put("access_token", MainConstants.getAccount()
					.getAccess_token());
			VolleyTools.requestString(
					blog.isCurrentLike() ? UrlConstants.URL_STATUSES_PRAISE_CANCEL
							: UrlConstants.URL_STATUSES_PRAISE, params,
					new LikeResponseListener(adapter, blog, view), new Response.ErrorListener() {
						// The error path only clears the flag, so the like icon and count stay as
						// they were.
						public void onErrorResponse(VolleyError error, Request request) {
							resetPraising(adapter);
						}
					});
		}
	}

	/**
	 * Null becomes an empty list before the list view is told to redraw.
	 */
	public static void refreshList(WeiboAdapter adapter, List list) {
		adapter.setList(list);
		adapter.notifyDataSetChanged();
	}

	// 播放视频或直播，开始播放时返回true
	public static boolean playAttachVideo(WeiboAdapter adapter,
			ArrayOfVMicroBlog blog) {
		ShowMedia media = new ShowMedia(adapter.context);
		adapter.destoryPlay();
		if (blog.getAttachType() == 5) {
			if (blog.getStatus() == 11) {
				media.livePlayer(blog.getVideoplayerS(), blog.getAttachTitle(),
						-1, true);
				return true;
			}
			if (blog.getStatus() == 5) {
				Toast.makeText(adapter.context,
						adapter.context.getString(R.string.str_play_living_video_error),
						Toast.LENGTH_SHORT).show();
			} else if (blog.getStatus() != -1) {
				media.livePlayer(blog.getVideoplayerS(), blog.getAttachTitle(),
						-1, false);
				return true;
			} else {
				Toast.makeText(adapter.context, R.string.attention_deleted_video, Toast.LENGTH_SHORT)
						.show();
			}
		} else if (blog.getVideoplayerS() != null
				&& !"".equals(blog.getVideoplayerS())) {
			media.livePlayer(blog.getVideoplayerS(), blog.getAttachTitle(), -1,
					false);
			return true;
		}
		return false;
	}

	public static Context getContext(WeiboAdapter adapter) {
		return adapter.context;
	}

	// 打开微博详情
	public static void openBlogDetail(WeiboAdapter adapter,
			ArrayOfVMicroBlog blog, int position) {
		if (MainConstants.getAccount().getUserId() == 0) {
			if (adapter.fromWhere == null
					|| !adapter.fromWhere.equals("unClickable")) {
				UIUtils.loginAttention(adapter.context);
			}
		} else if (blog.isSending()) {
			Toast.makeText(adapter.context, R.string.blogs_uploading_operate_later, Toast.LENGTH_SHORT)
					.show();
		} else {
			Intent intent = new Intent(adapter.context, DetailBlogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putString("fromWhere", adapter.fromWhere);
			bundle.putString("isCollect", "" + adapter.isCollect);
			intent.putExtras(bundle);
			intent.putExtra("blog", blog);
			LogUtil.e("adapter blog=" + blog);
			((Activity) adapter.context).startActivityForResult(intent, 118);
			adapter.destoryPlay();
		}
	}

	public static boolean getBlogPraiseType(WeiboAdapter adapter) {
		return adapter.blogPraiseType;
	}

	public static List getList(WeiboAdapter adapter) {
		return adapter.list;
	}

	public static boolean getCommentType(WeiboAdapter adapter) {
		return adapter.commentType;
	}

	public static FFmpegPlayer getPlayer(WeiboAdapter adapter) {
		return adapter.ninePlayer;
	}

	public static int getNinePlayPosition(WeiboAdapter adapter) {
		return adapter.playingPosition;
	}

	public static BlogHolder getPlayingHolder(WeiboAdapter adapter) {
		return adapter.ninePlayingHolder;
	}

	/**
	 * These reset helpers return the value they stored, so callers can use them inside an
	 * assignment or expression.
	 */
	public static int resetPlayingPosition(WeiboAdapter adapter) {
		adapter.playingPosition = -1;
		return -1;
	}

	public static BlogHolder clearPlayingHolder(WeiboAdapter adapter) {
		adapter.ninePlayingHolder = null;
		return null;
	}

	public static FFmpegPlayer clearPlayer(WeiboAdapter adapter) {
		adapter.ninePlayer = null;
		return null;
	}

	public static Download getDownload(WeiboAdapter adapter) {
		return adapter.download;
	}

	/**
	 * Called from the praise error listener and, by the praiseBlog comment, from the answer path,
	 * so the next tap can send a new request.
	 */
	public static boolean resetPraising(WeiboAdapter adapter) {
		adapter.praising = false;
		return false;
	}

}
