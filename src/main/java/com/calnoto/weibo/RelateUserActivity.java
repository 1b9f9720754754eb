/*
 * Shows the users related to each school or workplace passed in the intent, with one ViewPager
 * page and one pull-to-refresh list per entry. "service_key" selects the source: 0 reads the
 * "schools" extra and 1 reads the "works" extra. The per-page structures (page counters, page
 * data, the data map and the list views) share the page position as their index. External refresh,
 * load-more and response listeners receive that position. They use the static accessors and
 * requestItemUsers to fetch and store each page's users.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calnoto.weibo.adapter.RelateUserPageAdapter;
import com.calnoto.weibo.bean.School;
import com.calnoto.weibo.bean.Work;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.RelateUserLoadMoreListener;
import unnamed.RelateUserPageChangeListener;
import unnamed.RelateUserRefreshListener;
import unnamed.RelateUserResponseListener;

public class RelateUserActivity extends BaseActivity {
	private ImageButton backButton;
	private TextView titleText;
	private ViewPager viewPager;
	private RelateUserPageAdapter pageAdapter;
	/**
	 * Inflated page layouts, one for each school or work entry, in the same order as the titles
	 * handed to the adapter.
	 */
	private List pageViews;
	private PagerTitleStrip titleStrip;

	/** ListViews的集合 **/
    private ArrayList listViews;
    /** 每个ListView的页数 **/
    private int[] pageNumbers;
    private ArrayList pageLists;
	/** 请求到的数据集合，每个元素表示一个页面的数据 **/
	private HashMap pageDataMap;
	/**
	 * One slot per page, filled with null in onCreate and replaced through getPageData.
	 */
	private ArrayList pageData;
	/** 页卡的总数 **/
    private int pageCount = 0;
    /** 请求类型 0--- 学校   1---公司 **/
    private int serviceType = -1;
    /** 公司集合 **/
    private ArrayList works;
    /** 学校集合 **/
    private ArrayList schools;
    private OnPageChangeListener pageChangeListener = new RelateUserPageChangeListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		setContentView(R.layout.activity_relate_user);
		backButton = (ImageButton) findViewById(R.id.back_ibtn);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title_text);
		viewPager = (ViewPager) findViewById(R.id.viewpager_view);
		titleStrip = (PagerTitleStrip) findViewById(R.id.viewpagertitle);
		viewPager.setOnPageChangeListener(pageChangeListener);
		if(getIntent()!=null){
			serviceType = getIntent().getIntExtra("service_key", -1);
			if(serviceType==1){
				works = (ArrayList) getIntent().getSerializableExtra("works");
				pageCount = works.size();
			}else if(serviceType==0){
				schools = (ArrayList) getIntent().getSerializableExtra("schools");
				pageCount = schools.size();
			}
			// Sized to the number of entries; each element is the next server page to request for
			// that list.
			pageNumbers = new int[pageCount];
			pageViews = new ArrayList();
			LayoutInflater inflater = LayoutInflater.from(this);
			String[] titles;
			// A non-null works list means service type 1, so titles come from Work.getName;
			// otherwise they come from School.getTitle.
			if(works!=null){
				titles = new String[works.size()];
				titleText.setText(R.string.relate_user_title2);
				for(int i = 0;i<works.size();i++){
					Work work = (Work) works.get(i);
					titles[i] = work.getName();
					View pageView = inflater.inflate(R.layout.pullrefresh_listview, null);
					pageViews.add(pageView);
				}
			}else{
				titleText.setText(R.string.relate_user_title1);
				titles = new String[schools.size()];
				for(int i = 0;i<schools.size();i++){
					School school = (School) schools.get(i);
					titles[i] = school.getTitle();
					View pageView = inflater.inflate(R.layout.pullrefresh_listview, null);
					pageViews.add(pageView);
				}
			}
			listViews = new ArrayList();
			pageLists = new ArrayList();
			pageDataMap = new HashMap();
			pageData = new ArrayList();
			// Every list starts at server page 1 with an empty result list. Each listener captures
			// index i, so a callback updates only its own page.
			for(int i = 0;i<pageCount;i++){
				pageNumbers[i] = 1;
				pageData.add(i, null);
				pageDataMap.put(i, new ArrayList());
				PullToRefreshListView listView = ((PullToRefreshListView)((View) pageViews.get(i)).findViewById(R.id.listview));
				listView.setOnRefreshListener(new RelateUserRefreshListener(this,i));
				listView.setOnMoreListener(new RelateUserLoadMoreListener(this,i));
				listViews.add(listView);
			}
			pageAdapter = new RelateUserPageAdapter(pageViews, titles);
			viewPager.setAdapter(pageAdapter);
			viewPager.setCurrentItem(0);
			((PullToRefreshListView)listViews.get(0)).setRefresh();
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onClick(View v) {
		if(backButton == v){
			finish();
		}
	}

	/**
	 * Sends the next page for one list and post-increments its counter. For example, the first
	 * call for position 2 sends page=1 and leaves pageNumbers[2] at 2.
	 */
	private void requestRelateUsers(String q,int typeid,int position){
		HashMap params = new HashMap();
		params.put("uid", ""+MainConstants.getAccount().getUserId());
		params.put("q", q);
		params.put("typeid", ""+typeid);
		params.put("page", "" + pageNumbers[position]++ );
		params.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
		params.put("api_key", "YOUR_API_KEY");
		VolleyTools.requestString(UrlConstants.URL_RELATE_USER, params, new RelateUserResponseListener(this,position), null);
	}

	/**
	 * The static accessors return the live fields, so listeners that change the returned objects
	 * change this activity's state.
	 */
	public static HashMap getPageDataMap(RelateUserActivity activity){
		return activity.pageDataMap;
	}
	/**
	 * Schools send their name and their own type as typeid; works send their name with typeid
	 * fixed at 1. Any other service type sends nothing.
	 */
	public static void requestItemUsers(RelateUserActivity activity,int position){
		if(activity.serviceType == 0){
			activity.requestRelateUsers(((School) activity.schools.get(position)).getName(), ((School) activity.schools.get(position)).getType(), position);
		}else if(activity.serviceType == 1){
			activity.requestRelateUsers(((Work) activity.works.get(position)).getName(), 1, position);
		}
	}
	public static int[] getPageNumbers(RelateUserActivity activity){
		return activity.pageNumbers;
	}
	public static ArrayList getPageData(RelateUserActivity activity){
		return activity.pageData;
	}
	public static ArrayList getListViews(RelateUserActivity activity){
		return activity.listViews;
	}
}
