/*
 * Shows one microblog in detail, with its repost, comment and like counts, a list of reposts or
 * comments, and actions to repost, comment, like or open a "more" dialog. onCreate finds the views
 * and reads position, from_type and blog from the intent. If a blog was passed, it shows the
 * progress bar and asks AddService for the full blog, handing it blogDetailListener and
 * blogErrorListener. Network results go to listener objects built with this activity, which reach
 * its private state through the static helpers below, such as refreshCounts, the page counters and
 * the two lists. The tab strip exists twice, as a top panel and a bottom panel, each highlighted
 * on its own, and results from SendBlogActivity (request codes 141 and 142) update the counts and
 * reload the selected list.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calnoto.weibo.adapter.AttachBlogAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogBlogMore;
import com.calnoto.weibo.myview.DrawableCenterTextView;
import com.calnoto.weibo.service.AddService;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DetailBlogLikeListener;
import unnamed.DetailBlogLoadListener;
import unnamed.DetailBlogScrollListener;
import unnamed.DetailBlogDialogListener;
import unnamed.DetailBlogSingleListener;
import unnamed.DetailBlogErrorListener;
import unnamed.DetailBlogStatusesListener;

/**
 * The activity is the click listener for every tappable view it wires, so onClick tells them apart
 * by comparing the clicked view with the stored fields.
 */
public class DetailBlogActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
		this.setContentView(R.layout.activity_detail);
		// 获得详细页面的标题
		backButton = (ImageButton) findViewById(R.id.backButton);

		backButton.setOnClickListener(this);
		moreButton = (ImageButton) findViewById(R.id.moreButton);
		moreButton.setOnClickListener(this);
		userNameView = (TextView) findViewById(R.id.tv_detail_user_name);
		// 获得微博详细内容部分
		blogHolder = new BlogHolder(this);
		// 获得微博列表部分
		blogListView = (ListView) findViewById(R.id.list);
		// 进度条
		progressBar = (ProgressBar) findViewById(R.id.bar);
		// 设置详细部分的顶部部分
		View headerMain = LayoutInflater.from(this).inflate(
				R.layout.detail_header_main, null);
		// 设置详细部分的顶部部分2
		View headerSub = LayoutInflater.from(this).inflate(
				R.layout.detail_header_sub, null);

		// 添加头部
		blogListView.addHeaderView(headerMain, null, false);
		// Both headers are added as not selectable and before any adapter is set on the list,
		// which older Android versions require for header views.
		blogListView.addHeaderView(headerSub, null, false);
		// 设置底部部分
		TextView vFooter = new TextView(this);
		// The blank footer is 80 dp converted to pixels, e.g. density 2.0 gives 160 px of empty
		// space after the last row.
		vFooter.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, (int) (80 * UIUtils.getDensity())));
		// INVISIBLE rather than GONE, so the footer still takes its height in the list.
		vFooter.setVisibility(View.INVISIBLE);
		blogListView.addFooterView(vFooter, null, false);
		// 设置滑动监听事件
		blogListView.setOnScrollListener(new DetailBlogScrollListener(this));
		// 得到详细界面的视图
		View contentView = getWindow().getDecorView();
		// 得到所有要控制的视图
		blogHolder.findViewById(contentView);
		// 初始化控制视图的控件
		blogHolder.initLayout();

		// 转发
		repostButton = (DrawableCenterTextView) findViewById(R.id.repost);
		// 评论
		commentButton = (DrawableCenterTextView) findViewById(R.id.comment);
		headerTitleView = (TextView) findViewById(R.id.detail_header_title);
		// 赞
		praiseLayout = (RelativeLayout) findViewById(R.id.praise_layout);
		praiseIcon = (ImageView) findViewById(R.id.tv_praise_icon);
		// Like, repost and comment buttons all route into onClick.
		praiseLayout.setOnClickListener(this);
		repostButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		// 评论部分的布局
		topPanel = findViewById(R.id.panel_top);
		// 转发
		topRepostTab = (RelativeLayout) topPanel
				.findViewById(R.id.panel_repost);
		// These lookups are scoped to topPanel, so they return the top copy of each tab view
		// rather than the first match in the whole window.
		topCommentTab = (RelativeLayout) topPanel
				.findViewById(R.id.panel_comment);
		// 赞
		topLikeTab = (RelativeLayout) topPanel.findViewById(R.id.panel_like);
		// Only the repost and comment tabs of the top panel are given click listeners here.
		topRepostTab.setOnClickListener(this);
		topCommentTab.setOnClickListener(this);

		// 转发数量
		topRepostCountView = (TextView) topPanel
				.findViewById(R.id.repost_count);
		// 评论数量
		topCommentCountView = (TextView) topPanel
				.findViewById(R.id.comment_count);
		// 喜欢数量
		topLikeCountView = (TextView) topPanel.findViewById(R.id.like_count);
		// 转发标签
		topRepostLabel = (TextView) topPanel.findViewById(R.id.repost_label);
		// 评论标签
		topCommentLabel = (TextView) topPanel
				.findViewById(R.id.comment_label);
		// 喜欢标签
		topLikeLabel = (TextView) topPanel.findViewById(R.id.like_label);
		// 转发小标签
		topRepostIndicator = (ImageView) topPanel
				.findViewById(R.id.repost_indicator);
		// 评论小标签
		topCommentIndicator = (ImageView) topPanel
				.findViewById(R.id.comment_indicator);
		// 喜欢小标签
		topLikeIndicator = (ImageView) topPanel
				.findViewById(R.id.like_indicator);

		// 评论部分的布局2
		bottomPanel = findViewById(R.id.panel_bottom);

		// The bottom panel reuses the same view ids as the top panel, so each lookup must run on
		// bottomPanel to get its own instances.
		bottomRepostTab = (RelativeLayout) bottomPanel
				.findViewById(R.id.panel_repost);
		bottomCommentTab = (RelativeLayout) bottomPanel
				.findViewById(R.id.panel_comment);
		bottomLikeTab = (RelativeLayout) bottomPanel
				.findViewById(R.id.panel_like);
		// 转发
		bottomRepostTab.setOnClickListener(this);
		// 评论
		bottomCommentTab.setOnClickListener(this);
		bottomRepostCountView = (TextView) bottomPanel
				.findViewById(R.id.repost_count);
		bottomCommentCountView = (TextView) bottomPanel
				.findViewById(R.id.comment_count);
		bottomLikeCountView = (TextView) bottomPanel
				.findViewById(R.id.like_count);
		bottomRepostLabel = (TextView) bottomPanel
				.findViewById(R.id.repost_label);
		bottomCommentLabel = (TextView) bottomPanel
				.findViewById(R.id.comment_label);
		bottomLikeLabel = (TextView) bottomPanel.findViewById(R.id.like_label);
		bottomRepostIndicator = (ImageView) bottomPanel
				.findViewById(R.id.repost_indicator);
		bottomCommentIndicator = (ImageView) bottomPanel
				.findViewById(R.id.comment_indicator);
		// Defaults of -1 mark a missing position or from_type extra.
		bottomLikeIndicator = (ImageView) bottomPanel
				.findViewById(R.id.like_indicator);
		// 微博的位置
		position = getIntent().getIntExtra("position", -1);
		// 微博来源 from_type,用于监听用户对窗口点击的事件的操作
		fromType = getIntent().getIntExtra("from_type", -1);
		// 微博实体
		blog = (ArrayOfVMicroBlog) getIntent().getSerializableExtra("blog");

		// Without a blog extra, no detail request is made.
		if (blog != null) {
			// The user name from the intent's copy is shown at once, before the detail request
			// returns.
			userNameView.setText(blog.getUserName());
			// 显示进度bar
			progressBar.setVisibility(View.VISIBLE);
			// 微博详细内容
			AddService.getWeiboById(blog.getId(), this, blogDetailListener,
					blogErrorListener);
		}
	}

	/**
	 * Mode 0 loads comments and mode 1 loads reposts, each from page 1; any other value is only
	 * stored in focusMode. The progress bar's visibility also works as an in-flight guard: while
	 * it is visible, for example during the first detail request from onCreate, the call records
	 * the mode but sends nothing.
	 */
	public void obtainFocus(int type) {
		focusMode = type;

		if (focusMode == 0) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
				// Resetting the page here means each tab switch starts again from the first page;
				// the listeners advance it with incrementCommentPage.
				commentPage = 1;
				AddService.getWeiboCommentListService(blog, commentPage,
						commentListListener, this);
			}
		} else if (focusMode == 1) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
				repostPage = 1;
				// The repost list is requested by blog id, while the comment list takes the whole
				// blog object.
				AddService.repostList(blog.getId(), repostPage, this,
						repostListListener);
			}

		}
	}

	/**
	 * Returns the same root view that blogHolder searched for its views in onCreate.
	 */
	public View getDecorViews() {
		return getWindow().getDecorView();
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, while the activity is still fully alive.
		blogHolder.toDestoryNine();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// From the main screen (fromType 1), back opens MainNewActivity without finishing this
		// one; from anywhere else, it returns the possibly updated blog and its list position to
		// the caller with RESULT_OK and finishes.
		if (v == backButton) {
			// 返回赋值
			if (fromType == 1) {// 主界面跳转
				startActivity(new Intent(this, MainNewActivity.class));

			} else {
				// This global flag is cleared before the result goes back to the caller.
				MainConstants.isFromHomeBack = false;
				Intent backIntent = new Intent();
				backIntent.putExtra("blog", blog);
				backIntent
						.putExtra("position", getIntent().getIntExtra("position", -1));
				this.setResult(Activity.RESULT_OK, backIntent);
				this.finish();
			}

		} else if (v == moreButton) {// 更多
			// The dialog gets the current blog, so any changes made through setBlog are reflected
			// in it.
			DialogBlogMore dlg = new DialogBlogMore(this, R.style.Theme_dialog,
					false, blog);
			dlg.setDialogInvokedListener(new DetailBlogDialogListener(this));
			dlg.show();
		} else if (v == leftActionLayout) {// 评论

			// The branch is chosen by the label currently shown: the repost string opens the
			// composer, and the comment string reloads comments at the current page without
			// resetting it.
			String str = leftActionText.getText().toString();

			if (str.equals(this.getString(R.string.now_blog_action_repost))) {
				Intent intentRepost = new Intent();
				intentRepost.setClass(this, SendBlogActivity.class);
				Bundle bundleRepost = new Bundle();
				bundleRepost.putInt("blogType", 4);
				bundleRepost.putInt("fromID", blog.getFromID());
				bundleRepost.putInt("blogID", blog.getId());
				// True only for a blogType 2 blog whose fromStatus is null or the literal text
				// "null"; for example, blogType 2 with fromStatus "null" gives true, and blogType
				// 1 gives false whatever fromStatus holds.
				bundleRepost
						.putBoolean(
								"isReblogDelete",
								blog.getBlogType() == 2
										&& (blog.getFromStatus() == null || blog
												.getFromStatus().equals("null")) ? true
										: false);
				bundleRepost.putInt("ReAttachType", blog.getAttachType());

				// Only blogs with a positive fromID get prefilled text, e.g. user "amy" with
				// content "hi" gives "//@amy:hi".
				if (blog.getFromID() > 0) {
					bundleRepost.putString("blogContent", "//@"
							+ blog.getUserName() + ":" + blog.getContent());
				}
				intentRepost.putExtras(bundleRepost);
				// Request code 141 is the comment-style composer; 142 is used for reposts.
				startActivityForResult(intentRepost, 141);
			} else if (str.equals(this
					.getString(R.string.now_blog_action_comment))) {
				progressBar.setVisibility(View.VISIBLE);
				AddService.getWeiboCommentListService(blog, commentPage,
						commentListListener, this);
			}

		} else if (v == rightActionLayout) {// 转发
			// Same pattern as the left action: the forward label opens the composer with request
			// 142, and any other label reloads reposts at the current repostPage.
			String str = rightActionText.getText().toString();

			if (str.equals(this.getString(R.string.now_blog_action_forward))) {
				Intent intentForward = new Intent();
				intentForward.setClass(this, SendBlogActivity.class);
				Bundle bundleForward = new Bundle();
				bundleForward.putInt("blogType", 2);
				bundleForward.putInt("fromID", blog.getFromID());
				bundleForward.putInt("blogID", blog.getId());
				bundleForward.putBoolean("isReBlog", false);
				bundleForward.putInt("ReAttachType", blog.getAttachType());
				bundleForward.putString("userName", blog.getUserName());
				// reUserName is null when the blog has no reblog.
				bundleForward.putString("reUserName", blog.getReBlog() != null
						? blog.getReBlog().getUserName() : null);
				bundleForward.putSerializable("blog", blog);
				if (blog.getFromID() > 0) {
					bundleForward.putString("blogContent", "//@"
							+ blog.getUserName() + ":" + blog.getContent());
				}
				intentForward.putExtras(bundleForward);
				startActivityForResult(intentForward, 142);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				AddService.repostList(blog.getId(), repostPage, this,
						repostListListener);
			}

		} else if (v == repostButton) {// 转发
			// A user id of 0 counts as not logged in, so the login prompt is shown instead of the
			// composer.
			if (MainConstants.getAccount().getUserId() == 0) {
				UIUtils.loginAttention(this);
			} else {

				// For any blogType other than 1, reposting is blocked with a toast when the blog
				// has a reblog whose author name is null or empty.
				if (blog.getBlogType() != 1) {
					if (blog.getReBlog() != null
							&& (blog.getReBlog().getUserName() == null || ""
									.equals(blog.getReBlog().getUserName()))) {
						Toast.makeText(this,
								getString(R.string.microblog_invalid),
								Toast.LENGTH_LONG).show();
						return;
					}
				}

				// Builds the same extras as the forward action and uses the same request code 142,
				// so onActivityResult handles both in the same way.
				Intent intentRepost = new Intent();
				intentRepost.setClass(this, SendBlogActivity.class);
				Bundle bundleRepost = new Bundle();
				bundleRepost.putInt("blogType", 2);
				bundleRepost.putInt("fromID", blog.getFromID());
				bundleRepost.putInt("blogID", blog.getId());
				bundleRepost.putBoolean("isReBlog", false);
				bundleRepost.putInt("ReAttachType", blog.getAttachType());
				bundleRepost.putString("userName", blog.getUserName());
				bundleRepost.putString("reUserName", blog.getReBlog() != null
						? blog.getReBlog().getUserName() : null);
				bundleRepost.putSerializable("blog", blog);
				if (blog.getFromID() > 0) {
					bundleRepost.putString("blogContent", "//@"
							+ blog.getUserName() + ":" + blog.getContent());
				}
				intentRepost.putExtras(bundleRepost);
				startActivityForResult(intentRepost, 142);

			}

		} else if (v == commentButton) {// 发表评论
			// Commenting also needs a logged-in user, checked the same way as reposting.
			if (MainConstants.getAccount().getUserId() == 0) {
				UIUtils.loginAttention(this);
			} else {
				Intent intentComment = new Intent();
				intentComment.setClass(this, SendBlogActivity.class);
				Bundle bundleComment = new Bundle();
				// blogType 4 with request 141, matching the repost label path of the left action.
				bundleComment.putInt("blogType", 4);
				bundleComment.putInt("fromID", blog.getFromID());
				bundleComment.putInt("blogID", blog.getId());
				bundleComment
						.putBoolean(
								"isReblogDelete",
								blog.getBlogType() == 2
										&& (blog.getFromStatus() == null || blog
												.getFromStatus().equals("null")) ? true
										: false);

				bundleComment.putBoolean("isReBlog", false);
				bundleComment.putInt("ReAttachType", blog.getAttachType());
				if (blog.getFromID() > 0) {
					bundleComment.putString("blogContent", "//@"
							+ blog.getUserName() + ":" + blog.getContent());
				}
				intentComment.putExtras(bundleComment);
				startActivityForResult(intentComment, 141);

			}

		} else if (v == praiseLayout) {// 点赞

			// Liking needs a logged-in account, since the request sends its access token.
			if (MainConstants.getAccount().getUserId() == 0) {
				UIUtils.loginAttention(this);
			} else {
				ArrayOfVMicroBlog vMicroBlog = blog;

				// Skipped when there is no blog or its id is not positive, so no request is sent
				// with an invalid tid.
				if (vMicroBlog != null && vMicroBlog.getId() > 0) {

					// 这是微博详细界面供后台处理的代码
					HashMap<String, String> praiseParams = new HashMap<String, String>();
					// The id is sent as text, e.g. 42 becomes "42".
					praiseParams.put("tid", "" + vMicroBlog.getId());

					praiseParams.put("api_key", "YOUR_API_KEY");
					praiseParams.put("access_token", MainConstants.getAccount()
							.getAccess_token());
					// isCurrentLike picks the cancel URL or the praise URL, so one tap toggles the
					// like; DetailBlogLikeListener gets the blog to update, and no error listener
					// is passed.
					VolleyTools.requestString(
							vMicroBlog.isCurrentLike() ? UrlConstants.URL_STATUSES_PRAISE_CANCEL
									: UrlConstants.URL_STATUSES_PRAISE,
							praiseParams,
							new DetailBlogLikeListener(this, vMicroBlog), null);
				}

			}

		} else if (v == topRepostTab) {// 转发tab
			// selectedTab uses 1 for repost, 2 for comment and 3 for like, unlike obtainFocus,
			// which uses 0 for comments and 1 for reposts.
			setTopTab(1);
			obtainFocus(1);
			selectedTab = 1;
			// Choosing a tab in the top panel hides the bottom copy, so only one strip stays
			// visible.
			bottomPanel.setVisibility(View.GONE);
			topPanel.setVisibility(View.VISIBLE);

		} else if (v == topCommentTab) {// 评论tab
			setTopTab(2);
			obtainFocus(0);
			selectedTab = 2;
			bottomPanel.setVisibility(View.GONE);
			topPanel.setVisibility(View.VISIBLE);

		} else if (v == topLikeTab) {// 赞

			// The like tab only changes the highlight and selectedTab; it sends no request.
			setTopTab(3);
			selectedTab = 3;
			bottomPanel.setVisibility(View.GONE);
			topPanel.setVisibility(View.VISIBLE);

		} else if (v == bottomRepostTab) {
			// Bottom tabs change the highlight and the list but leave both panels' visibility as
			// it is.
			setBottomTab(1);
			obtainFocus(1);
			selectedTab = 1;

		} else if (v == bottomCommentTab) {
			setBottomTab(2);
			obtainFocus(0);
			selectedTab = 2;

		}

	}

	/**
	 * 设置顶部的tab
	 */
	private void setTopTab(int type) {

		// Highlights the chosen tab's count and label in light_blue, grays the other two and shows
		// only the chosen indicator; a type outside 1 to 3 changes nothing.
		switch (type) {
		case 1:
			topRepostCountView.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			topRepostLabel.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			topCommentCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			topCommentLabel.setTextColor(this.getResources().getColor(
					R.color.gray));
			topLikeCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			topLikeLabel.setTextColor(this.getResources()
					.getColor(R.color.gray));

			topRepostIndicator.setVisibility(View.VISIBLE);
			topCommentIndicator.setVisibility(View.GONE);
			topLikeIndicator.setVisibility(View.GONE);



			break;
		case 2:
			topCommentCountView.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			topCommentLabel.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			topRepostCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			topRepostLabel.setTextColor(this.getResources().getColor(
					R.color.gray));
			topLikeCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			topLikeLabel.setTextColor(this.getResources()
					.getColor(R.color.gray));

			topRepostIndicator.setVisibility(View.GONE);
			topCommentIndicator.setVisibility(View.VISIBLE);
			topLikeIndicator.setVisibility(View.GONE);



			break;
		case 3:
			topLikeCountView.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			topLikeLabel.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			topCommentCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			topCommentLabel.setTextColor(this.getResources().getColor(
					R.color.gray));
			topRepostCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			topRepostLabel.setTextColor(this.getResources()
					.getColor(R.color.gray));

			topRepostIndicator.setVisibility(View.GONE);
			topCommentIndicator.setVisibility(View.GONE);
			topLikeIndicator.setVisibility(View.VISIBLE);



			break;
		}

	}

	/**
	 * 设置底部的tab
	 * 
	 * @param type
	 */
	private void setBottomTab(int type) {

		// Mirrors setTopTab for the bottom panel. The two strips are styled separately, so a
		// caller that wants both in step must call both methods.
		switch (type) {
		case 1:
			bottomRepostCountView.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			bottomRepostLabel.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			bottomCommentCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomCommentLabel.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomLikeCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomLikeLabel.setTextColor(this.getResources()
					.getColor(R.color.gray));

			bottomRepostIndicator.setVisibility(View.VISIBLE);
			bottomCommentIndicator.setVisibility(View.GONE);
			bottomLikeIndicator.setVisibility(View.GONE);
			break;
		case 2:

			bottomCommentCountView.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			bottomCommentLabel.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			bottomRepostCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomRepostLabel.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomLikeCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomLikeLabel.setTextColor(this.getResources()
					.getColor(R.color.gray));

			bottomRepostIndicator.setVisibility(View.GONE);
			bottomCommentIndicator.setVisibility(View.VISIBLE);
			bottomLikeIndicator.setVisibility(View.GONE);
			break;
		case 3:

			bottomLikeCountView.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			bottomLikeLabel.setTextColor(this.getResources().getColor(
					R.color.light_blue));
			bottomCommentCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomCommentLabel.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomRepostCountView.setTextColor(this.getResources().getColor(
					R.color.gray));
			bottomRepostLabel.setTextColor(this.getResources()
					.getColor(R.color.gray));

			bottomRepostIndicator.setVisibility(View.GONE);
			bottomCommentIndicator.setVisibility(View.GONE);
			bottomLikeIndicator.setVisibility(View.VISIBLE);
			break;
		}

	}




	@Override
	protected void onActivityResult(int req, int res, Intent data) {
		SinaSDK.authorizeCallBack(req, res, data);
		SinaSDK.authorizeCallBack(req, res, data);
		// A "newblog" extra from the composer carries fresh counts; only positive counts overwrite
		// the shown text, so a count of 0 leaves the old value, while a broadCount of 5 sets both
		// repost counts to "5".
		if (data != null && data.getSerializableExtra("newblog") != null) {// 发评论后同步数据
			ArrayOfVMicroBlog vMicroBlog = (ArrayOfVMicroBlog) data
					.getSerializableExtra("newblog");
			if (vMicroBlog.getBroadCount() > 0) {
				topRepostCountView.setText("" + vMicroBlog.getBroadCount());
				bottomRepostCountView.setText("" + vMicroBlog.getBroadCount());
			}
			if (vMicroBlog.getCommentCount() > 0) {
				topCommentCountView.setText("" + vMicroBlog.getCommentCount());

				bottomCommentCountView.setText(""
						+ vMicroBlog.getCommentCount());
			}
		}

		// 重新刷新数据
		if (selectedTab == 2) {

			obtainFocus(0);

		} else if (selectedTab == 1) {
			obtainFocus(1);

		}
	}

	/**
	 * 按下手机返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Only the back key, and only when opened from the main screen, is handled here: it starts
		// MainNewActivity and returns true, which consumes the key so the default back handling
		// does not run. Every other key or origin goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && fromType == 1) {
			startActivity(new Intent(this, MainNewActivity.class));

		} else {
			return super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	// 供监听类访问的方法
	public static int getCommentPage(DetailBlogActivity activity) {
		// These static helpers give code outside the class read and write access to private
		// fields, passing the activity in explicitly.
		return activity.commentPage;
	}

	public static AttachBlogAdapter setAttachAdapter(
			DetailBlogActivity activity, AttachBlogAdapter adapter) {
		// Returns its argument so the caller can assign and use the adapter in one expression.
		activity.attachAdapter = adapter;
		return adapter;
	}

	public static ArrayOfVMicroBlog setBlog(DetailBlogActivity activity,
			ArrayOfVMicroBlog blog) {
		// Replaces the blog that later actions use: the back result, composer extras, the like
		// request and refreshCounts.
		activity.blog = blog;
		return blog;
	}

	public static void selectBottomTab(DetailBlogActivity activity, int type) {
		activity.setBottomTab(type);
	}

	public static ArrayList getRepostList(DetailBlogActivity activity) {
		// Returns the field itself, so changes made by the caller are seen by this activity.
		return activity.repostList;
	}

	public static void selectTopTab(DetailBlogActivity activity, int type) {
		activity.setTopTab(type);
	}

	public static ArrayOfVMicroBlog getBlog(DetailBlogActivity activity) {
		return activity.blog;
	}

	public static AttachBlogAdapter getAttachAdapter(
			DetailBlogActivity activity) {
		return activity.attachAdapter;
	}

	public static ListView getBlogListView(DetailBlogActivity activity) {
		return activity.blogListView;
	}

	public static int incrementCommentPage(DetailBlogActivity activity) {
		// Pre-increment, so the new page is returned: from 1 the result is 2, ready for the next
		// request.
		return ++activity.commentPage;
	}

	public static View getBottomPanel(DetailBlogActivity activity) {
		return activity.bottomPanel;
	}

	public static View getTopPanel(DetailBlogActivity activity) {
		return activity.topPanel;
	}

	public static ProgressBar getProgressBar(DetailBlogActivity activity) {
		return activity.progressBar;
	}

	public static int getRepostPage(DetailBlogActivity activity) {
		return activity.repostPage;
	}

	public static ArrayList getCommentList(DetailBlogActivity activity) {
		return activity.commentList;
	}

	public static int incrementRepostPage(DetailBlogActivity activity) {
		// Same as incrementCommentPage, for reposts.
		return ++activity.repostPage;
	}

	public static TextView getTopRepostCountView(DetailBlogActivity activity) {
		return activity.topRepostCountView;
	}

	public static TextView getTopCommentCountView(DetailBlogActivity activity) {
		return activity.topCommentCountView;
	}

	public static TextView getTopLikeCountView(DetailBlogActivity activity) {
		return activity.topLikeCountView;
	}

	public static TextView getBottomRepostCountView(
			DetailBlogActivity activity) {
		return activity.bottomRepostCountView;
	}

	public static TextView getBottomCommentCountView(
			DetailBlogActivity activity) {
		return activity.bottomCommentCountView;
	}

	public static TextView getBottomLikeCountView(DetailBlogActivity activity) {
		return activity.bottomLikeCountView;
	}

	/**
	 * Yields 1, 2 or 3 for the chosen tab, or -1 before any tab was chosen.
	 */
	public static int getSelectedTab(DetailBlogActivity activity) {
		return activity.selectedTab;
	}

	/**
	 * -1 when the intent had no position extra.
	 */
	public static int getPosition(DetailBlogActivity activity) {
		return activity.position;
	}

	// 显示微博详细内容及各项数量
	public static void refreshCounts(DetailBlogActivity activity) {
		// Needs a non-null blog. It writes the three counts into both tab strips, so the panels
		// stay in step, then swaps the praise icon background according to isCurrentLike.
		activity.topRepostCountView.setText("" + activity.blog.getBroadCount());
		activity.topCommentCountView.setText("" + activity.blog.getCommentCount());
		activity.topLikeCountView.setText("" + activity.blog.getLikeCount());
		activity.bottomRepostCountView.setText("" + activity.blog.getBroadCount());
		activity.bottomCommentCountView.setText("" + activity.blog.getCommentCount());
		activity.bottomLikeCountView.setText("" + activity.blog.getLikeCount());
		activity.praiseIcon.setBackgroundResource(activity.blog.isCurrentLike() ? R.drawable.bg_blog_item_praised
				: R.drawable.praise_new_img);
		// After the counts, it asks for the repost list; obtainFocus skips this if the progress
		// bar is still visible.
		activity.obtainFocus(1);
		// blogHolder is filled in order: extra setup, header, the main blog at index 0, then
		// setLineDissMiss.
		activity.blogHolder.extraInit(activity.blog);
		activity.blogHolder.showHeadInfo(activity.blog);
		activity.blogHolder.showBlog(activity.blog, 0, false, 0);
		activity.blogHolder.setLineDissMiss();
		// The reblog is shown at index 1 only when fromID is positive and the reblog object is
		// present.
		if (activity.blog.getFromID() > 0 && activity.blog.getReBlog() != null) {
			activity.blogHolder.showBlog(activity.blog.getReBlog(), 1, false, 0);
		}
	}

	public static ImageView getPraiseIcon(DetailBlogActivity activity) {
		return activity.praiseIcon;
	}

	/**
	 * The top copy of the tab strip, made visible by tapping one of its own tabs.
	 */
	private View topPanel;

	private View bottomPanel;

	// 获得标题
	private TextView headerTitleView;

	private RelativeLayout topRepostTab;

	private RelativeLayout topCommentTab;

	private RelativeLayout topLikeTab;

	// 转发数量
	private TextView topRepostCountView;

	// 评论数量
	private TextView topCommentCountView;

	// 喜欢数量
	private TextView topLikeCountView;

	// 标签
	private TextView topRepostLabel;

	private TextView topCommentLabel;

	private TextView topLikeLabel;

	private ImageView topRepostIndicator;

	private ImageView topCommentIndicator;

	private ImageView topLikeIndicator;

	// 转发底部tab
	private RelativeLayout bottomRepostTab;

	// 评论底部tab
	private RelativeLayout bottomCommentTab;

	// 喜欢底部tab
	private RelativeLayout bottomLikeTab;

	// 底部转发
	private TextView bottomRepostCountView;

	// 底部评论
	private TextView bottomCommentCountView;

	// 底部喜欢
	private TextView bottomLikeCountView;

	// 显示转发标签
	private TextView bottomRepostLabel;

	// 评论标签
	private TextView bottomCommentLabel;

	// 底部喜欢的标签
	private TextView bottomLikeLabel;

	// 显示转发
	private ImageView bottomRepostIndicator;

	// 显示评论
	private ImageView bottomCommentIndicator;

	// 显示喜欢的标签
	private ImageView bottomLikeIndicator;

	// 退出按钮
	private ImageButton backButton;

	// 更多按钮
	private ImageButton moreButton;

	// 顶部的用户Name
	private TextView userNameView;

	// 微博的详细内容显示
	private BlogHolder blogHolder;

	// 评论
	private TextView leftActionText;

	// 转发
	private TextView rightActionText;

	// 评论或者转发的布局
	private LinearLayout leftActionLayout, rightActionLayout;

	/**
	 * Carries the two non-selectable headers and the blank footer added in onCreate.
	 */
	private ListView blogListView;

	/**
	 * Besides showing progress, its visibility decides whether obtainFocus may start a new
	 * request.
	 */
	private ProgressBar progressBar;

	// 转发
	private DrawableCenterTextView repostButton;

	// 发表评论
	private DrawableCenterTextView commentButton;

	// 顶部的微博实体
	private ArrayOfVMicroBlog blog;

	// 赞
	private RelativeLayout praiseLayout;

	/**
	 * Its background switches between the praised and unpraised drawables in refreshCounts.
	 */
	private ImageView praiseIcon;

	// 日志标签
	private String logTag2 = "DetailBlogActivity";

	/**
	 * The last mode passed to obtainFocus: 0 for comments, 1 for reposts.
	 */
	private int focusMode = 0;

	// 评论的分页
	private int commentPage = 1;

	// 转发的分页
	private int repostPage = 1;

	/**
	 * Stays null until a caller sets it through setAttachAdapter.
	 */
	private AttachBlogAdapter attachAdapter = null;

	/**
	 * Raw lists shared with outside code through getRepostList and getCommentList.
	 */
	private ArrayList repostList = new ArrayList();

	private ArrayList commentList = new ArrayList();

	/** 评论列表请求监听 */
	Response.Listener commentListListener = new DetailBlogLoadListener(this);

	/**
	 * Field initializers run during construction, so these listener objects get the activity
	 * before onCreate has found any of its views.
	 */
	Response.Listener repostListListener = new DetailBlogStatusesListener(this);

	// 微博详细内容
	Response.Listener blogDetailListener = new DetailBlogSingleListener(this);

	/**
	 * Used only for the detail request started in onCreate.
	 */
	Response.ErrorListener blogErrorListener = new DetailBlogErrorListener(
			this);

	// 微博位置
	private int position = -1;

	// 判断来自那个界面
	private int fromType = 0;

	// 当前选中的tab
	private int selectedTab = -1;

}
