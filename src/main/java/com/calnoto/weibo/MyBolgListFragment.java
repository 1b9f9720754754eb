/*
 * Shows one list on a profile page, chosen by blogType: 0 weibos and 1 nine-second clips through
 * the user timeline, 2 videos and 3 favourites. load() cancels the pending request, resets paging
 * and adapters, and starts the request for the current type. The response and error listeners in
 * the unnamed package receive this fragment and work through the static helpers. showBlogsOf
 * appends a page and advances pageNo. The scroll listener is given this fragment as well.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.adapter.ProfileGridAdapter;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.MyListView;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MyBlogErrorListener;
import unnamed.MyBlogFetchErrorListener;
import unnamed.MyBlogListResponseListener;
import unnamed.MyBlogCollectResponseListener;
import unnamed.MyBlogLoadErrorListener;
import unnamed.MyBlogRepositoryResponseListener;
import unnamed.MyBlogScrollListener;

/**
 * 个人主页中的列表：0 微博, 1 九秒拍, 2 视频, 3 收藏
 */
public class MyBolgListFragment extends Fragment {

	public MyListView list_myblog;
	public View introduceLayout;
	private TextView loadingText;
	private View backBtn;
	/** 当前账号, 只缓存自己的微博 */
	private int userId;
	/**
	 * The profile whose lists are shown, read from the userID argument. userId is the signed-in
	 * account.
	 */
	private int targetUserId;
	private int blogType;
	/**
	 * pageNo pages the timeline and favourite requests; videoPage pages only the video request.
	 * Both start at 1, and load() sets them back to 1.
	 */
	private int pageNo = 1, videoPage = 1;
	/**
	 * load() sets loading and showBlogsOf clears it. dataLoaded is set by markDataLoaded and
	 * cleared by load().
	 */
	private boolean loading, dataLoaded;
	private List blogs = new ArrayList();
	private List videos = new ArrayList();
	private WeiboAdapter blogAdapter;
	private BigpicVideoAdapter videoAdapter;
	private MyProfileFragment.onRefreshFinishedListener refreshListener;
	/**
	 * The last request started. load() cancels it so a response for the old type is not delivered
	 * after a switch.
	 */
	private Request request;

	/**
	 * The target user and list type travel as arguments, which onCreateView reads back, so they
	 * are kept when the fragment is recreated.
	 */
	public static MyBolgListFragment newInstance(int targetUserId, int blogType) {
		MyBolgListFragment f = new MyBolgListFragment();
		Bundle b = new Bundle();
		b.putInt("userID", targetUserId);
		b.putInt("blogType", blogType);
		f.setArguments(b);
		return f;
	}

	public static boolean setLoading(MyBolgListFragment f, boolean loading) {
		f.loading = loading;
		return loading;
	}

	public static boolean isLoading(MyBolgListFragment f) {
		return f.loading;
	}

	public static int getPageNo(MyBolgListFragment f) {
		return f.pageNo;
	}

	public static int getVideoPage(MyBolgListFragment f) {
		return f.videoPage;
	}

	/**
	 * Returns the page before incrementing: with videoPage 1 it returns 1 and leaves 2.
	 */
	public static int nextVideoPage(MyBolgListFragment f) {
		return f.videoPage++;
	}

	public static TextView getLoadingText(MyBolgListFragment f) {
		return f.loadingText;
	}

	public static boolean markDataLoaded(MyBolgListFragment f) {
		f.dataLoaded = true;
		return true;
	}

	public static boolean isDataLoaded(MyBolgListFragment f) {
		return f.dataLoaded;
	}

	public static MyProfileFragment.onRefreshFinishedListener getRefreshListener(MyBolgListFragment f) {
		return f.refreshListener;
	}

	public static int getUserId(MyBolgListFragment f) {
		return f.userId;
	}

	public static int getTargetUserId(MyBolgListFragment f) {
		return f.targetUserId;
	}

	public static int getBlogType(MyBolgListFragment f) {
		return f.blogType;
	}

	public static View getBackBtn(MyBolgListFragment f) {
		return f.backBtn;
	}

	public static WeiboAdapter getBlogAdapter(MyBolgListFragment f) {
		return f.blogAdapter;
	}

	public static List getCachedBlogs(MyBolgListFragment f) {
		return f.videos;
	}

	/** 第一页替换, 之后追加 */
	public static void showBlogsOf(MyBolgListFragment f, List list) {
		// Only an OtherProfileActivity host has its progress closed.
		if (f.getActivity() instanceof OtherProfileActivity) {
			((OtherProfileActivity) f.getActivity()).closeProgressListener();
		}
		if (f.pageNo == 1) {
			f.blogs.clear();
		}
		f.blogs.addAll(list);
		// The adapter is built once per load(), because load() sets it to null; later pages only
		// notify the adapter already on the list.
		if (f.blogAdapter == null) {
			f.blogAdapter = new WeiboAdapter(f.getActivity(), f.blogs, "OtherProfileActivity");
			// 九秒拍显示封面网格，点封面弹出该用户的微博、收藏、话题
			f.list_myblog.setAdapter(f.blogType == 1 ? new ProfileGridAdapter(f.getActivity(),
					OtherProfileActivity.getProfileUser((OtherProfileActivity) f.getActivity()), f.blogs) : f.blogAdapter);
		} else {
			((BaseAdapter) f.list_myblog.getAdapter()).notifyDataSetChanged();
		}
		// Example: a first page of 20 replaces the list, clears loading and leaves pageNo at 2 for
		// the next request.
		f.loading = false;
		f.pageNo++;
	}

	/**
	 * The caller passes the list and the page number. Page 1 clears the list and gets a new
	 * BigpicVideoAdapter; later pages only notify the existing adapter.
	 */
	public static void showBigpicList(MyBolgListFragment f, List videos, List newVideos, ListView listView,
			int videoPage) {
		if (f.getActivity() instanceof OtherProfileActivity) {
			((OtherProfileActivity) f.getActivity()).closeProgressListener();
		}
		if (videoPage == 1) {
			videos.clear();
		}
		videos.addAll(newVideos);
		if (f.videoAdapter == null || videoPage == 1) {
			f.videoAdapter = new BigpicVideoAdapter(f.getActivity(), videos, 10083);
			listView.setAdapter(f.videoAdapter);
		} else {
			f.videoAdapter.notifyDataSetChanged();
		}
	}

	/** 微博(0)和九秒拍(1) */
	public static void requestBlogsOf(MyBolgListFragment f, int uid) {
		// Every value is sent as a string. blogType 1 adds attachtype 7 and blogtype 1; any other
		// type sends attachtype 0.
		HashMap params = new HashMap();
		params.put("uid", "" + uid);
		params.put("cuid", "" + MainConstants.getAccount().getUserId());
		params.put("page", "" + f.pageNo);
		params.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
		params.put("width", "160");
		params.put("height", "120");
		if (f.blogType == 1) {
			params.put("attachtype", "7");
			params.put("blogtype", "1");
		} else {
			params.put("attachtype", "0");
		}
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// Stored so that load() can cancel it.
		f.request = VolleyTools.requestString(UrlConstants.URL_STATUSES_USER_TIMELINE, params,
				new MyBlogListResponseListener(f, uid), new MyBlogErrorListener(f));
	}

	public void addMyVideoService(int uid) {
		// Pages with videoPage, not pageNo.
		String url = UrlConstants.URL_VIDEO_USER_TIMELINE + "?" + UrlConstants.videoUserTimeline(uid, videoPage,
				MainConstants.REQUEST_PAGE_SIZE, 80, 45, MainConstants.getAccount().getAccess_token());
		request = VolleyTools.loadJsonObject(url, new MyBlogRepositoryResponseListener(this),
				new MyBlogFetchErrorListener(this));
	}

	public void sendCollectService(int uid) {
		// Favourites share pageNo with the timeline request.
		String url = UrlConstants.URL_FAVORITE_USER_TIMELINE + "?" + UrlConstants.userTimeline(uid, pageNo,
				MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token());
		request = VolleyTools.requestString(url, new MyBlogCollectResponseListener(this), new MyBlogLoadErrorListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_my_blog_list, container, false);
		list_myblog = (MyListView) v.findViewById(R.id.list_myblog);
		introduceLayout = v.findViewById(R.id.introduce_layout);
		loadingText = (TextView) v.findViewById(R.id.introduce_text);
		list_myblog.setOnScrollListener(new MyBlogScrollListener(this));
		// userId always comes from the signed-in account; targetUserId and blogType come from the
		// arguments.
		userId = MainConstants.getAccount().getUserId();
		targetUserId = getArguments().getInt("userID");
		blogType = getArguments().getInt("blogType");
		// Looked up in the host activity's layout, so it is null when the host has no such view.
		backBtn = getActivity().findViewById(R.id.other_profile_back);
		// The host becomes the refresh listener only if it implements the interface; otherwise the
		// field stays null.
		if (getActivity() instanceof MyProfileFragment.onRefreshFinishedListener) {
			refreshListener = (MyProfileFragment.onRefreshFinishedListener) getActivity();
		}
		load();
		return v;
	}

	/** 切换列表类型并从第一页重新加载 */
	public void setBlogType(int type) {
		blogType = type;
		load();
	}

	private void load() {
		// Cancels the old request and stops playback before resetting every counter and adapter,
		// so the next response is treated as page 1 of the new type.
		if (request != null) {
			request.cancel();
		}
		if (blogAdapter != null) {
			blogAdapter.destoryPlay();
		}
		pageNo = 1;
		videoPage = 1;
		dataLoaded = false;
		loading = true;
		blogAdapter = null;
		videoAdapter = null;
		introduceLayout.setVisibility(View.GONE);
		loadingText.setText("加载中...");
		// Types 2 and 3 have their own endpoints; 0, 1 and any other value use the timeline
		// request.
		if (blogType == 2) {
			addMyVideoService(targetUserId);
		} else if (blogType == 3) {
			sendCollectService(targetUserId);
		} else {
			requestBlogsOf(this, targetUserId);
		}
	}

	@Override
	public void onPause() {
		// Playback stops whenever the fragment pauses, not only when the type changes.
		if (blogAdapter != null) {
			blogAdapter.destoryPlay();
		}
		super.onPause();
	}
}
