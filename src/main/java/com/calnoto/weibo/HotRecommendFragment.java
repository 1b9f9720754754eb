/*
 * Builds the hot recommend screen: a pull-to-refresh list whose header is an advert gallery, with
 * recommended weibos below it and a new-friends badge. onCreate first fills the gallery and list
 * from the local DB cache. It then requests adverts and the friend count from the network and
 * starts a list refresh. The listeners in the unnamed package receive this instance and change its
 * fields through the static helpers. Adverts go through applyAdverts, and weibo pages go through
 * appendWeibos, which uses pageIndex to tell a refresh from a load-more.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.adapter.HotRecommendAdapter;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.MyGallery;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotRecommendAdvertChangeListener;
import unnamed.HotRecommendAdvertClickListener;
import unnamed.HotRecommendAdvertListener;
import unnamed.HotRecommendBlogErrorListener;
import unnamed.HotRecommendBlogListener;
import unnamed.HotRecommendMoreListener;
import unnamed.HotRecommendRefreshListener;
import unnamed.HotRecommendTotalNumberListener;
import unnamed.HotRecommendUpdateListener;

/**
 * 热门推荐：广告轮播头部 + 推荐的9秒拍（两列），下拉刷新、上拉加载更多，新朋友数量。
 * 首屏先显示缓存（广告表 hotrecomment，微博 group 9）。
 */
public class HotRecommendFragment extends BaseActivity {

	private PullToRefreshListView listView;
	private MyGallery gallery;
	private MyGallery.RecommentAdapter advertAdapter;
	private ImageView pointsView;
	private ImageView advertIcon;
	private TextView advertSubtitleView;
	private ImageView newFriendsIcon;
	private TextView newFriendsCountView;
	private HotRecommendAdapter adapter;
	/**
	 * Replaced as a whole by setAdvertList or by the cached list. blogList is different: the
	 * adapter was built with that same list object, so it is only cleared and refilled in place.
	 */
	private List advertList = new ArrayList();
	private List blogList = new ArrayList();
	/**
	 * Next page to request. A value of 1 means the next result replaces the list; appendWeibos
	 * advances it and resetPageIndex puts it back to 1.
	 */
	private int pageIndex = 1;
	private int newFriendsCount;
	private UIUtils uiUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hot_recommend);
		uiUtils = new UIUtils(this);
		View header = LayoutInflater.from(this).inflate(R.layout.view_advert_gallery, null);
		gallery = (MyGallery) header.findViewById(R.id.new_found_gallery);
		// 广告图宽高比 640:241
		gallery.setLayoutParams(new RelativeLayout.LayoutParams(MainConstants.SCREEN_WIDTH, MainConstants.SCREEN_WIDTH * 241 / 640));
		advertIcon = (ImageView) header.findViewById(R.id.new_found_advert_livelogo);
		pointsView = (ImageView) header.findViewById(R.id.new_found_advert_points);
		advertSubtitleView = (TextView) header.findViewById(R.id.new_found_advert_livename);
		gallery.setOnItemClick(new HotRecommendAdvertClickListener(this));
		gallery.setOnItemChanged(new HotRecommendAdvertChangeListener(this));

		newFriendsIcon = (ImageView) findViewById(R.id.home_newfriends_icon);
		newFriendsCountView = (TextView) findViewById(R.id.tv_home_newfriendscount);
		newFriendsCountView.setVisibility(View.GONE);
		newFriendsIcon.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.home_blog_list);
		listView.addHeaderView(header);
		// The list and the gallery each get a reference to the other.
		listView.setmGallery(gallery);
		gallery.setListView(listView);
		adapter = new HotRecommendAdapter(blogList, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new HotRecommendRefreshListener(this));
		listView.setOnMoreListener(new HotRecommendMoreListener(this));

		// 先显示缓存
		List cachedAdverts = DB.getInstance(this).getTabHotRecommendList();
		// The cached adverts replace advertList only when at least one exists; otherwise the empty
		// list from the field initializer stays.
		if (cachedAdverts != null && cachedAdverts.size() > 0) {
			advertList = cachedAdverts;
			applyAdverts(this, advertList);
		}
		// Group 9 of the current account's cached blogs fills the list before any network result
		// arrives.
		List cachedBlogs = DB.getInstance(this).getBlogList(MainConstants.getAccount().getUserId(), 9);
		if (cachedBlogs != null) {
			blogList.addAll(cachedBlogs);
			adapter.notifyDataSetChanged();
		}
		reloadAdverts(this);
		reloadNewFriendsCount(this);
		uiUtils.addUpdateService(new HotRecommendUpdateListener(this));
		// Called last, after the adapter and the refresh and more listeners are in place.
		listView.setRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The gallery timer runs only between onResume and onPause; onPause stops it before
		// calling super.
		gallery.startTimer();
	}

	@Override
	protected void onPause() {
		gallery.stopTimer();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// The extra copies the count before newFriendsCount is zeroed, so the friends screen still
		// receives the old value.
		if (v == newFriendsIcon) {
			newFriendsCountView.setVisibility(View.GONE);
			Intent intent = new Intent(this, MyFriendsActivity.class);
			intent.putExtra("service_key", 10060);
			intent.putExtra("from", 4);
			intent.putExtra("newFriendsCount", newFriendsCount);
			startActivity(intent);
			newFriendsCount = 0;
		}
	}

	// 以下方法供 unnamed 中的监听器使用

	public static List getAdvertList(HotRecommendFragment f) {
		return f.advertList;
	}

	public static List setAdvertList(HotRecommendFragment f, List list) {
		f.advertList = list;
		return list;
	}

	public static TextView getAdvertSubtitleView(HotRecommendFragment f) {
		return f.advertSubtitleView;
	}

	public static ImageView getPointsView(HotRecommendFragment f) {
		return f.pointsView;
	}

	public static ImageView getAdvertIcon(HotRecommendFragment f) {
		return f.advertIcon;
	}

	/** 广告显示到 gallery：第一条的副标题、类型图标和圆点 */
	public static void applyAdverts(HotRecommendFragment f, List list) {
		// The subtitle, dots and icon are set only when the list has items, but the gallery
		// adapter is rebuilt even for an empty list.
		if (list.size() > 0) {
			HotRecommendAdvertBean first = (HotRecommendAdvertBean) list.get(0);
			f.advertSubtitleView.setText("" + first.getSubtitle());
			// Draws one dot per advert with 0 as the current index. The last argument is 12 times
			// the screen density, for example 24 at density 2.0.
			Bitmap points = MyGallery.drawPoint(list.size(), 0, f, R.drawable.indexadvandian, R.drawable.indexadvdian, (int) (12 * UIUtils.getDensity()));
			f.pointsView.setImageBitmap(points);
			// Type 1 shows the live icon and type 0 the advert icon; any other type leaves the
			// previous background.
			if (first.getType() == 1) {
				f.advertIcon.setBackgroundResource(R.drawable.live);
			} else if (first.getType() == 0) {
				f.advertIcon.setBackgroundResource(R.drawable.advert);
			}
		}
		// The position goes back to 0 to match the first advert's subtitle and the dots drawn for
		// index 0.
		f.gallery.resetRreshPosistion(0);
		f.advertAdapter = new MyGallery.RecommentAdapter(list, f.gallery);
		f.gallery.setAdapter(f.advertAdapter);
	}

	public static int getPageIndex(HotRecommendFragment f) {
		return f.pageIndex;
	}

	public static int resetPageIndex(HotRecommendFragment f) {
		f.pageIndex = 1;
		return 1;
	}

	public static PullToRefreshListView getListView(HotRecommendFragment f) {
		return f.listView;
	}

	/** 第一页替换列表，其后追加；追加后页码加一 */
	public static void appendWeibos(HotRecommendFragment f, List list) {
		// Example: with pageIndex 1, a 20-item response replaces the list and pageIndex becomes 2.
		// The next response is appended and pageIndex becomes 3.
		if (f.pageIndex == 1) {
			f.blogList.clear();
		}
		f.blogList.addAll(list);
		f.pageIndex++;
		f.adapter.notifyDataSetChanged();
	}

	public static void reloadWeibos(HotRecommendFragment f) {
		// Builds the request from the current pageIndex and REQUEST_PAGE_SIZE. pageIndex is not
		// changed here, only when appendWeibos handles the response.
		String url = UrlConstants.URL_HOT_RECOMMENT_NEW_PAI + "?"
				+ UrlConstants.getHotRecommentNewPaI(304, 304, f.pageIndex, MainConstants.REQUEST_PAGE_SIZE);
		VolleyTools.requestString(url, new HotRecommendBlogListener(f), new HotRecommendBlogErrorListener(f));
	}

	public static void reloadAdverts(HotRecommendFragment f) {
		// Passes null as the error listener here and in reloadNewFriendsCount, unlike
		// reloadWeibos.
		VolleyTools.requestString(UrlConstants.URL_HOT_RECOMMENT_ADVERT + "?" + UrlConstants.getHotRecommentAdvert(),
				new HotRecommendAdvertListener(f), null);
	}

	public static void reloadNewFriendsCount(HotRecommendFragment f) {
		VolleyTools.requestString(UrlConstants.URL_NEW_FRIENDS_COUNT + "?" + UrlConstants.getNewFriendsCount(),
				new HotRecommendTotalNumberListener(f), null);
	}

	public static int setNewFriendsCount(HotRecommendFragment f, int count) {
		f.newFriendsCount = count;
		return count;
	}

	public static int getNewFriendsCount(HotRecommendFragment f) {
		return f.newFriendsCount;
	}

	public static ImageView getNewFriendsIcon(HotRecommendFragment f) {
		return f.newFriendsIcon;
	}

	public static TextView getNewFriendsCountView(HotRecommendFragment f) {
		return f.newFriendsCountView;
	}

	public static UIUtils getUiUtils(HotRecommendFragment f) {
		return f.uiUtils;
	}
}
