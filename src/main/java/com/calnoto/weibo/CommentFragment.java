/*
 * Fragment that lists comments for the signed-in account in a pull-to-refresh list, showing cached
 * rows first when there are any. Refresh, header click and load-more all go through
 * addCommentService, which maps commentType to a request for received or sent comments. The Volley
 * response goes to showCommentData, which appends to commentList and builds a fresh WeiboAdapter
 * on page 1. page is the shared cursor: resetListComment sets it to 1 and each showCommentData
 * call advances it, so the next request asks for the following page.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.OAuthJsonTools;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentFragment extends BaseFragment{
	/**
	 * 当前微博列表信息
	 */
	private List commentList;
	
	/**
	 * PullToRefreshListView控件
	 */
	private PullToRefreshListView listView;
	
	/**
	 * 微博列表适配器
	 */
	public WeiboAdapter adapterComment;
	
	/**
	 * 用户Id
	 */
	private int userId = -1;
	
	/**
	 * 微博缓存对象
	 */
	private List cachedComments = null;
	
	/**
	 * 评论类型，默认是收到的评论
	 */
	private int commentType = 2;
	
	/**
	 * 当前加载的页数
	 */
	private int page = 1;
	
	/**
	 * 网络请求对象
	 */
	private Request request;
	/**
	 * 媒体工具类
	 */
	private MediaUtils mediaUtils;

	private RelativeLayout headerView;

	private TextView footerText;

	private ProgressBar progressBar;
	
	/**
	 * Count read from the "newNumber" argument; a positive value makes onCreateView skip the cache
	 * and refresh from the network. It stays 0 when no arguments are set.
	 */
	private int newNumber;

	// Accessors used by the listener classes.
	public static int getCommentType(CommentFragment fragment) {
		return fragment.commentType;
	}

	public static ProgressBar getProgressBar(CommentFragment fragment) {
		return fragment.progressBar;
	}

	public static int getPage(CommentFragment fragment) {
		return fragment.page;
	}

	public static PullToRefreshListView getListView(CommentFragment fragment) {
		return fragment.listView;
	}

	public static int getUserId(CommentFragment fragment) {
		return fragment.userId;
	}

	public static TextView getFooterText(CommentFragment fragment) {
		return fragment.footerText;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		userId = MainConstants.getAccount().getUserId();
		mediaUtils = new MediaUtils(getActivity());
		commentList = new ArrayList();
		// Reads cached comments for this user and the default type 2 before any view exists, so
		// onCreateView can show them without a request.
		cachedComments = DB.getInstance(getActivity()).getBlogList(userId, commentType);
		if(getArguments()!=null)
		newNumber=getArguments().getInt("newNumber");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listview_withfooterview, container, false);
		listView = (PullToRefreshListView)view.findViewById(R.id.comment_list);
		headerView = (RelativeLayout) inflater.inflate(R.layout.bullet_loading_item, null);
		
		progressBar = (ProgressBar) headerView.findViewById(R.id.list_pro);  
		footerText = (TextView) headerView.findViewById(R.id.listmore_button);
		footerText.setText(R.string.show_more);
		headerView.setOnClickListener(new DrawableClickListener());
		listView.addHeaderView(headerView);  
		listView.setOnRefreshListener(new RefreshListener());
		listView.setOnMoreListener(new MoreListener());			// 添加加载更多触发方法
		listView.setOnScrollListener(new ScrollListener());
		// Showing the cache calls showCommentData with page 1, which builds the adapter and moves
		// page to 2, so a later load-more asks the server for page 2.
		if(cachedComments!=null&&!cachedComments.isEmpty()&&newNumber<=0){
			showCommentData(cachedComments);
		}else{
			listView.setRefresh();
		}
		return view;
	}
	
	/**
	 * 重新设置评论列表及评论类型，并从第一页开始加载
	 * @param type
	 * @param isClear
	 */
	public void resetListComment(int type,boolean isClear){
		commentType = type;
		if(isClear){
			// The current list is emptied in place first because the attached adapter still holds
			// this instance; notifying it clears the rows on screen before a new list replaces the
			// field.
			if(commentList!=null){		
				commentList.removeAll(commentList);
				if(adapterComment!=null){
					adapterComment.notifyDataSetChanged();
				}
			}
		}
		commentList = null;
		commentList = new ArrayList();
		page=1;
	}
	
	/**
	 * 所有评论请求业务入口
	 * @param commnetsType
	 * 评论类型指定
	 */
	public void addCommentService(int commnetsType) {
		// Type 2 requests received comments with isfollower 0, type 3 received comments with
		// isfollower 1, and type 4 sent comments; any other value sends nothing.
		switch (commnetsType) {
		case 2:
			addReceiveOrSendCommentService(0);
			break;
		case 3:
			addReceiveOrSendCommentService(1);
			break;
		case 4:
			addReceiveOrSendCommentService(-1);
		default:
			break;
		}
	}
	
	/**
	 * 加载收到或发出的评论信息
	 * @param isFollower
	 * <ul>
	 * <li>-1表示加载发出的评论</li>
	 * <li>其他值表示加载收到的评论，并作为isfollower参数提交</li> 
	 * </ul>
	 */
	public void addReceiveOrSendCommentService(int isFollower){
		Map map = new HashMap();	// 客户端提交服务器参数
		map.put("uid", ""+MainConstants.getAccount().getUserId());
		String method = "";			// 客户端访问服务器Url地址
		if(isFollower==-1){
			method = UrlConstants.URL_COMMENT_BY_ME;
		}else{
			map.put("isfollower", ""+isFollower);
			method = UrlConstants.URL_COMMENT_TO_ME;
		}

		// page is only read here and only advances when a response is shown, so a failed request
		// leaves it unchanged and a retry asks for the same page.
		map.put("page", ""+page);	// 访问页数
		map.put("count", ""+MainConstants.REQUEST_PAGE_SIZE);
		map.put("access_token", MainConstants.getAccount().getAccess_token());
		map.put("api_key", "YOUR_API_KEY");
		// Only the newest request is kept, and that is the one onDestroy cancels.
		request = VolleyTools.requestString(method, map,new LoadListener(),new ErrorListener());
	}

	/**
	 * 加载评论完成回调方法
	 */
	class LoadListener implements Listener<String> {
		@Override
		public void onResponse(String response, Request request) {
			List list = null;
			// An empty body leaves list null; showCommentData still runs, so the refresh or
			// load-more state is finished and page still advances.
			if(!"".equals(response)){
				list = OAuthJsonTools.getCommentList(response);
			}
			showCommentData(list);
		}
	}

	/**
	 * 评论加载/刷新错误回调方法
	 */
	class ErrorListener implements Response.ErrorListener{
		@Override
		public void onErrorResponse(VolleyError error, Request request) {
			Toast.makeText(getActivity(), R.string.net_not_well, Toast.LENGTH_SHORT).show();
			// Both completion calls are made because the error path cannot tell whether a refresh
			// or a load-more started the request.
			listView.onMoreComplete(true);
			listView.onRefreshComplete(true);
		}
	}
	
	/**
	 * 显示评论数据，加载第一页时为List创建并设置适配器
	 * @param list
	 */
	public void showCommentData(List list){
		// Example: with page 1 and 20 items returned, a new adapter is built over commentList and
		// refresh completes with true. On page 2 an empty result only notifies the adapter and
		// completes load-more with false.
		if(list!=null){
			commentList.addAll(list);
		}
		if(page==1){
			if(adapterComment!=null){
				// The previous adapter gets destoryPlay before it is dropped, the same call
				// onPause makes.
				adapterComment.destoryPlay();
			}
			adapterComment = null;
			if(getActivity()!=null){
				adapterComment = new WeiboAdapter(getActivity(),commentList,"MessageActivity");
				adapterComment.setCommentType(true);
				listView.setAdapter(adapterComment);
				listView.setSelection(1);
				listView.onRefreshComplete(list==null||list.isEmpty()?false:true);
			}
		}else{
			adapterComment.notifyDataSetChanged();
			listView.onMoreComplete(list==null||list.isEmpty()?false:true);
		}
		page++;
	}
	
	
	/**
	 * 刷新listView,由外部触发调用
	 */
	public void setRefresh(){
		listView.setRefresh();
	}
	
	/**
	 * 刷新Listener
	 */
	class RefreshListener implements PullToRefreshListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			resetListComment(commentType,true);
			addCommentService(commentType);
		}
	}
	
	
	/**
	 * 加载更多Listener
	 */
	class MoreListener implements PullToRefreshListView.OnMoreListener {
		@Override
		public void onMore() {
			addCommentService(commentType);
		}
	}
	
	/**
	 * ScrollListener
	 */
	class ScrollListener implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Images load on scroll only for an adapter created with the "MessageActivity" source,
			// which is how showCommentData creates it.
			if(adapterComment!=null&&"MessageActivity".equals(WeiboAdapter.getFromWhere(adapterComment))){
				mediaUtils.loadImageOnScroll(view, adapterComment, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}
	
	/**
	 * 顶部点击触发Listener，重新刷新评论
	 */
	class DrawableClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Hides the show-more text and shows the header spinner, then restarts from page 1
			// with the current type.
			footerText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			resetListComment(commentType,true);
			addCommentService(commentType);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		// For request code 118 the returned Intent is passed to UIUtils.setBlog along with the
		// current list and adapter.
		if(118==requestCode){
			UIUtils.setBlog(data,
					commentList, adapterComment,
					getActivity());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPause() {
		if(adapterComment!=null){
			adapterComment.destoryPlay();
		}
		
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if(request!=null){
			request.cancel();
		}
		super.onDestroy();
	}

	
	
}
