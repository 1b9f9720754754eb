/*
 * Shows the signed-in user's mentions in a pull-to-refresh list, as either posts or comments that
 * mention them, filtered by a mention type from 5 to 8. At creation, cached entries from the local
 * database fill the list. Requests built by addAtmyService then fetch pages from the server with
 * Volley, and listener objects are attached for refresh, load-more, scrolling, the type tabs and
 * the network replies. showAtmyData and resetListAtmy share the page counter and dataList: a reset
 * puts page back to 1 so the next result builds a fresh adapter, while later pages are appended to
 * the same list. Static accessors expose the private views and state to code that holds an
 * instance.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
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
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AtMeListErrorListener;
import unnamed.AtMeListResponseListener;
import unnamed.AtMeLoadMoreListener;
import unnamed.AtMePopupOpenListener;
import unnamed.AtMeRefreshListener;
import unnamed.AtMeScrollListener;
import unnamed.AtMeType5TabListener;
import unnamed.AtMeType6TabListener;
import unnamed.AtMeType7TabListener;
import unnamed.AtMeType8TabListener;
import unnamed.TabArrowResetListener;

public class AtMeActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private TextView backButton;
	private TextView titleText;
	/**
	 * Page to request next; the value 1 makes showAtmyData build a new adapter instead of
	 * appending.
	 */
	private int page = 1;
	public WeiboAdapter adapterAtmy;
	
	/**
	 * Static accessors give code outside the class read or write access to private fields of a
	 * given instance.
	 */
	public static int getMentionType(AtMeActivity activity) {
		return activity.mentionType;
	}

	/**
	 * Selects the request in addAtmyService (5 and 6 for posts, 7 and 8 for comments); 7 and 8
	 * also switch the adapter into comment mode.
	 */
	private int mentionType = 5;
	private Request request;
	private TextView loadingText;
	private ProgressBar loadingBar;
	private View emptyView;
	/**
	 * Holds every page shown so far; the adapter is built over this same list, so appending to it
	 * and notifying the adapter is enough for later pages.
	 */
	private List dataList;
	private int userId = -1;
	private List blogList = null;
	private PopupWindow popupWindow = null;
	private TextView weiboBadge;
	private TextView commentBadge;
	/**
	 * Stays empty until the first request, then holds "statuses" or "comments" depending on which
	 * kind was last requested.
	 */
	private String dataKey = "";
	public static int getUserId3(AtMeActivity activity) {
		return activity.userId;
	}

	public static String getDataKey(AtMeActivity activity) {
		return activity.dataKey;
	}

	public static ProgressBar getLoadingBar(AtMeActivity activity) {
		return activity.loadingBar;
	}

	public static PullToRefreshListView getListView(AtMeActivity activity) {
		return activity.listView;
	}

	public static TextView getLoadingText(AtMeActivity activity) {
		return activity.loadingText;
	}
	
	public static View getEmptyView(AtMeActivity activity) {
		return activity.emptyView;
	}
	
	public static int getPage(AtMeActivity activity) {
		return activity.page;
	}
	
	/**
	 * Returns the value it stores, so a caller can assign and use the type in one expression.
	 */
	public static int setMentionType(AtMeActivity activity, int mentionType) {
		activity.mentionType = mentionType;
		return mentionType;
	}
	
	public static TextView getWeiboBadge(AtMeActivity activity) {
		return activity.weiboBadge;
	}

	public static TextView getCommentBadge(AtMeActivity activity) {
		return activity.commentBadge;
	}

	public static PopupWindow getPopupWindow(AtMeActivity activity) {
		return activity.popupWindow;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_atme);
		dataList = new ArrayList();
		userId = MainConstants.getAccount().getUserId();
		// Reads the cache with the default type 5 before any tab is chosen.
		blogList = DB.getInstance(this).getBlogList(userId, mentionType);
		
		RelativeLayout loadingLayout = (RelativeLayout) findViewById(R.id.ll_loading);
		listView = (PullToRefreshListView) findViewById(R.id.lv_content);
		emptyView = (View) findViewById(R.id.in_empty);
		loadingBar = (ProgressBar)loadingLayout.findViewById(R.id.pb_loading);
		loadingText = (TextView)loadingLayout.findViewById(R.id.tv_load_more);
		loadingText.setText(R.string.loading);

		loadingLayout.setOnClickListener(new AtMePopupOpenListener(this));

		View titleRoot = findViewById(R.id.ll_title);
		backButton = (TextView) titleRoot.findViewById(R.id.tv_back_bg2);
		backButton.setOnClickListener(this);
		titleText = (TextView) titleRoot.findViewById(R.id.tv_title);
		titleText.setText("@我的");
		
		listView.setOnRefreshListener(new AtMeRefreshListener(this));
		listView.setOnMoreListener(new AtMeLoadMoreListener(this));
		listView.setOnScrollListener(new AtMeScrollListener(this));	
		// Showing cached entries raises page from 1 to 2, so a request made without a reset asks
		// the server for page 2.
		if(blogList != null && !blogList.isEmpty()){
			showAtmyData(blogList);
		}
		listView.setRefresh();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * @describe：展示数据
	 * @param：retList
	 */
	public void showAtmyData(List retList) {
		// New entries are appended before the page check, so on page 1 the new adapter already
		// sees them.
		dataList.addAll(retList);
		if (page == 1) { // 第一次刷新
			if(adapterAtmy!=null){
				// Stops playback held by the old adapter before it is replaced.
				adapterAtmy.destoryPlay();
			}
			if (retList != null && retList.size()>0) {// 解析列表
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			adapterAtmy = null;
			adapterAtmy = new WeiboAdapter(AtMeActivity.this, dataList, "MessageActivity");
			if(mentionType == 7 || mentionType==8){
				adapterAtmy.setCommentType(true);
			}
			listView.setAdapter(adapterAtmy);
			listView.setMainVisibleItemListener(adapterAtmy);
			listView.setSelection(1);
			// Passes true only when this page had entries, e.g. 20 entries gives true and an empty
			// list gives false.
			listView.onRefreshComplete(retList == null || retList.isEmpty()?false:true);
		} else {
			// For page 2 or later, adapterAtmy must already exist from a page-1 call.
			if(mentionType == 7 || mentionType==8){
				adapterAtmy.setCommentType(true);
			}
			adapterAtmy.notifyDataSetChanged();
			listView.onMoreComplete(retList == null || retList.isEmpty()?false:true);
		}
		// After the first result page becomes 2, so the next load-more sends page=2.
		page++;
	}

	public void addAtmyWeiboOrCommentService(int isfollower, String seviceType) {
		HashMap<String, String> paramsHashMap = new HashMap<String, String>();
		// Falls back to 0 when no account is set.
		int cuid = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		String url = "";
			if("weibo".equals(seviceType)){
				url = UrlConstants.URL_STATUSES_MENTIONS;
				// Mentions in posts send isfollower, cuid and image width and height; mentions in
				// comments send uid instead.
				dataKey = "statuses";
				paramsHashMap.put("isfollower", ""+isfollower);
				paramsHashMap.put("cuid", ""+cuid);
				paramsHashMap.put("page", page + "");
				paramsHashMap.put("count", MainConstants.REQUEST_PAGE_SIZE + "");
				paramsHashMap.put("width", "160");
				paramsHashMap.put("height", "120");
				paramsHashMap.put("access_token", MainConstants.getAccount().getAccess_token());
				paramsHashMap.put("api_key", "YOUR_API_KEY");
			}else if("comment".equals(seviceType)){
				url = UrlConstants.URL_COMMENT_MENTIONS_ME;
				paramsHashMap.put("uid", MainConstants.getAccount().getUserId() + "");
				paramsHashMap.put("isfollower", ""+isfollower);
				paramsHashMap.put("page", page + "");
				paramsHashMap.put("count", MainConstants.REQUEST_PAGE_SIZE + "");
				paramsHashMap.put("access_token", MainConstants.getAccount().getAccess_token());
				paramsHashMap.put("api_key", "YOUR_API_KEY");
				dataKey = "comments";
			}
		// Keeps the request so onDestroy can cancel it.
		request = VolleyTools.requestString(url, paramsHashMap, new AtMeListResponseListener(this), new AtMeListErrorListener(this));
	}
	
	/**
	 * Maps a tab to a request: 5 is posts with isfollower 0, 6 is posts with isfollower 1, 7 is
	 * comments with 0, and 8 is comments with 1; any other tag sends nothing.
	 */
	public void addAtmyService(int tag){		
		switch (tag) {
			case 5:
				addAtmyWeiboOrCommentService(0, "weibo");
				break;
			case 6:
				addAtmyWeiboOrCommentService(1, "weibo");
				break;
			case 7:
				addAtmyWeiboOrCommentService(0, "comment");
				break;
			case 8:
				addAtmyWeiboOrCommentService(1, "comment");
				break;
			default:
				break;
		}
	}
	
	/**
	 * 重置@我的列表
	 */
	public void resetListAtmy(int mentionType, boolean flag) {
		this.mentionType = mentionType;
		// With flag true, the old entries are removed and the adapter is notified, so the screen
		// empties at once instead of showing the previous type until the reply arrives.
		if(flag){
			if(dataList != null){
				dataList.removeAll(dataList);
				if (null != adapterAtmy) {
					adapterAtmy.notifyDataSetChanged();
				}				
			}			
		}
		dataList = null;
		// A fresh list and page 1 make the next showAtmyData create a new adapter over the new
		// list.
		dataList = new ArrayList();	 
		page = 1;
	}
	
	
	@Override
	public void onDestroy() {
		if(request!=null){
			// Cancelling the Volley request keeps its reply from being delivered to this destroyed
			// activity.
			request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Sina SDK sees every result first; only request code 118 then updates the shown
		// entries through UIUtils.setBlog.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		if(118==requestCode){ //评论
			UIUtils.setBlog(data, dataList, adapterAtmy, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		// Stops any playback in the list when the screen leaves the foreground.
		if(adapterAtmy!=null){
			adapterAtmy.destoryPlay();
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	/** 点击微博tab显示或隐藏Poppupwindow */
	public void showPopupWindowAt(TextView title) {
		// The popup is built once on the first call; every later call toggles it between shown and
		// dismissed under the title.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(title, 0, 0);
			}
		} else if (popupWindow == null) {
			View windowLayout = getLayoutInflater().inflate(R.layout.novo_popup, null);
			// Fixed width of 150 dp converted to pixels; the height follows the content.
			popupWindow = new PopupWindow(windowLayout, MiscUtils.dp_to_px(150, this), LayoutParams.WRAP_CONTENT);
			View type5Tab = windowLayout.findViewById(R.id.tv_at_type5);
			
			weiboBadge = (TextView) windowLayout.findViewById(R.id.tv_badge_1);
			commentBadge = (TextView) windowLayout.findViewById(R.id.tv_badge_2);
			
			// The badge for mentions in posts uses atNums[0] and the badge for mentions in
			// comments uses atNums[1]; a count of 0 or less hides the badge but keeps its space.
			if(MainNewActivity.atNums[0] > 0){
				weiboBadge.setText(""+MainNewActivity.atNums[0]);
				weiboBadge.setVisibility(View.VISIBLE);
			}else{
				weiboBadge.setVisibility(View.INVISIBLE);
			}
			
			if(MainNewActivity.atNums[1] > 0){
				commentBadge.setText(""+MainNewActivity.atNums[1]);
				commentBadge.setVisibility(View.VISIBLE);
			}else{
				commentBadge.setVisibility(View.INVISIBLE);
			}
			
			type5Tab.setOnClickListener(new AtMeType5TabListener(this,title));

			windowLayout.findViewById(R.id.tv_at_type6).setOnClickListener(new AtMeType6TabListener(this, title));
			
			windowLayout.findViewById(R.id.tv_at_type7).setOnClickListener(new AtMeType7TabListener(this, title));
			
			windowLayout.findViewById(R.id.tv_at_type8).setOnClickListener(new AtMeType8TabListener(this, title));

			popupWindow.setTouchable(true);
			// Being focusable, together with outside touch and a background drawable, lets a tap
			// outside the popup dismiss it.
			popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.im_popup_bg));
			popupWindow.showAsDropDown(title, 0, 0);
			// Set after the first show, this listener runs on every later dismissal, whether from
			// a toggle or a tap outside.
			popupWindow.setOnDismissListener(new TabArrowResetListener(this, title));
		} else if (popupWindow.isShowing()) {
			popupWindow.getContentView().setVisibility(View.INVISIBLE);
			popupWindow.dismiss();
			title.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.novo_down_item), null);
		} else {
			popupWindow.getContentView().setVisibility(View.VISIBLE);
			popupWindow.showAsDropDown(title, 0, 0);
		}
	}
}
