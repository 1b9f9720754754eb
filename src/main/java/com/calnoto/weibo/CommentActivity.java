/*
 * Shows the signed-in user's comments in a pull-to-refresh list, in one of three modes picked by
 * commentType. onCreate shows comments cached in the local database, then starts a pull refresh.
 * addCommentService maps the mode to a request on the received or sent comments endpoint, and the
 * listeners built with this activity hand results to showCommentData. showCommentData builds a
 * fresh adapter for page 1 or appends later pages, and it advances pageNumber each time.
 * resetListComment switches the mode and restarts paging, and onDestroy cancels the last request.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommentPopupClickListener;
import unnamed.CommentRefreshListener;
import unnamed.CommentLoadMoreListener;
import unnamed.CommentScrollListener;
import unnamed.CommentActivityLoadListener;
import unnamed.CommentActivityErrorListener;

public class CommentActivity extends BaseActivity {
	private PullToRefreshListView commentList;
	private View titleBar;
	private TextView headerTitle;
	private TextView closeButton;

	private View emptyView;
	private TextView emptyText;

	private List commentItems;

	/**
	 * Mode 2, 3 or 4 as handled by addCommentService; also passed as the second argument of the
	 * cache lookup in onCreate.
	 */
	private int commentType = 2;
	private MediaUtils mediaUtils;
	private ProgressBar progressBar;
	private TextView titleText;
	
	public WeiboAdapter adapterComment;
	
	private List cachedComments = null;
	
	
	/**
	 * Next page to request; showCommentData raises it by one after each batch, including the
	 * cached one shown in onCreate.
	 */
	private int pageNumber = 1;
	private int userId = -1;

	/**
	 * Holds only the latest request, which onDestroy cancels.
	 */
	private Request commentRequest;

	public static TextView getTitleText(CommentActivity activity) {
		return activity.titleText;
	}

	public static MediaUtils getMediaUtils(CommentActivity activity) {
		return activity.mediaUtils;
	}

	public static int getCommentType(CommentActivity activity) {
		return activity.commentType;
	}

	public static PullToRefreshListView getCommentList(CommentActivity activity) {
		return activity.commentList;
	}

	public static ProgressBar getProgressBar(CommentActivity activity) {
		return activity.progressBar;
	}

	public static int getPageNumber(CommentActivity activity) {
		return activity.pageNumber;
	}

	public static View getEmptyView(CommentActivity activity) {
		return activity.emptyView;
	}

	public static int getUserId(CommentActivity activity) {
		return activity.userId;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.comment);
		userId = MainConstants.getAccount().getUserId();
		mediaUtils = new MediaUtils(this);
		commentItems = new ArrayList();
		cachedComments = DB.getInstance(this).getBlogList(userId, commentType);
		commentList = (PullToRefreshListView) findViewById(R.id.plv_comments);
		titleBar = (RelativeLayout) findViewById(R.id.plv_comments_lay);
		View headerBar = findViewById(R.id.plv_comments_head);
		closeButton = (TextView) headerBar.findViewById(R.id.btn_comment_cancel);
		closeButton.setOnClickListener(this);
		headerTitle = (TextView) headerBar.findViewById(R.id.middle_text);
		headerTitle.setText("评论");
		
		progressBar = (ProgressBar) titleBar.findViewById(R.id.progressBar_comment);//加载数据进度
		titleText = (TextView) titleBar.findViewById(R.id.text_comment);
		titleText.setText(R.string.label_comments);
		
		
		emptyView = findViewById(R.id.lay_comments_no);
		emptyText = (TextView) emptyView.findViewById(R.id.tv_comments_no);
		emptyText.setText("暂无评论");
		
		
		titleBar.setOnClickListener(new CommentPopupClickListener(this));

		commentList.setOnRefreshListener(new CommentRefreshListener(this));//刷新listview
		commentList.setOnMoreListener(new CommentLoadMoreListener(this));
		commentList.setOnScrollListener(new CommentScrollListener(this));
		
		// Showing the cache counts as page 1, so pageNumber is 2 afterwards.
		if(cachedComments != null && !cachedComments.isEmpty()){
			showCommentData(cachedComments);
		}
		commentList.setRefresh();//listview刷新
		// The base class's onCreate runs after all setup here.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

	/**
	 * With cleanData, the list the current adapter holds is emptied and the adapter notified, so
	 * visible rows vanish at once. A new list then replaces it, and paging restarts at page 1.
	 */
	public void resetListComment(int type,boolean cleanData){
		commentType = type;
		if(cleanData && commentItems != null){
			commentItems.removeAll(commentItems);
			if(adapterComment != null){
				adapterComment.notifyDataSetChanged();
			}
		}
		commentItems = null;
		commentItems = new ArrayList();
		pageNumber = 1;
	}
	
	public void addCommentService(int model){
		// 2 maps to isFollow 0, 3 to 1 and 4 to -1; any other mode sends no request.
		switch (model) {
		case 2:
			addReceiveOrSendCommentService(0);
			break;
		case 3:
			addReceiveOrSendCommentService(1);
			break;
		case 4:
			addReceiveOrSendCommentService(-1);
			break;
		}
	}
	
	/** 发送获取评论请求 **/
	public void addReceiveOrSendCommentService(int isFollow){
		String url = null;
		Map params = new HashMap();
		params.put("uid", ""+MainConstants.getAccount().getUserId());
	
		// -1 calls the "by me" endpoint without isfollower; 0 or 1 calls the "to me" endpoint with
		// that flag.
		if(isFollow==-1){//我发出的
			url = UrlConstants.URL_COMMENT_BY_ME;
		}else{//我收到的
			params.put("isfollower", isFollow+"");
			url = UrlConstants.URL_COMMENT_TO_ME;
		}
		params.put("page", pageNumber+"");
		params.put("count", MainConstants.REQUEST_PAGE_SIZE+"");
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		commentRequest = VolleyTools.requestString(url, params, new CommentActivityLoadListener(this), new CommentActivityErrorListener(this));
	}
	
	/**
	 * comments must be non-null, since it is appended before any check. Page 1 rebuilds the
	 * adapter and chooses between the list and the empty view from this batch alone; later pages
	 * only notify. E.g. 20 items on page 1 build the adapter and leave pageNumber at 2.
	 */
	public void showCommentData(List comments){
		commentItems.addAll(comments);
		if(pageNumber == 1){
			if(adapterComment != null){
				// Releases playback held by the old adapter before it is replaced.
				adapterComment.destoryPlay();//视屏释放
			}
			if(comments != null && comments.size() > 0){
				emptyView.setVisibility(View.GONE);//无评论 不可见
				commentList.setVisibility(View.VISIBLE);//有评论的评论列表 可见
			}else{
				emptyView.setVisibility(View.VISIBLE);//无评论 可见
				commentList.setVisibility(View.GONE);//listview 不可见
			}
			adapterComment = null;
			adapterComment = new WeiboAdapter(this, commentItems,"MessageActivity");
			adapterComment.setCommentType(true);
			commentList.setAdapter(adapterComment);
			commentList.setMainVisibleItemListener(adapterComment);
			commentList.setSelection(1);
			commentList.onRefreshComplete(comments != null && !comments.isEmpty());
		}else{
			// Later pages need an adapter already built by a page-1 call.
			adapterComment.notifyDataSetChanged();
			//显示更多
			commentList.onMoreComplete(comments != null && !comments.isEmpty());
		}
		pageNumber++;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		if ( 118 == requestCode) {
			// Request code 118 passes the result to UIUtils.setBlog with this screen's list and
			// adapter.
			UIUtils.setBlog(data, commentItems, adapterComment, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onPause(){
		// Stops media playback when the screen leaves the foreground.
		if(adapterComment != null){
			adapterComment.destoryPlay();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(commentRequest != null){
			commentRequest.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		// Only the close button is handled here; the title bar has its own listener.
		if(v == closeButton){
			finish();
		}
	}
}
