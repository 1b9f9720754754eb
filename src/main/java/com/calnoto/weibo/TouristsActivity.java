/*
 * Shows two swipeable tabs of weibo lists to a visitor, plus buttons that open login, registration
 * or video recording. Each tab keeps its own list view, next page number, adapter and data list,
 * all indexed by tab position 0 or 1 and selected through currentPage. loadWeibo builds the URL
 * for the current tab with that tab's page number, cancels any request still pending and sends a
 * new one. appendData adds returned items to the current tab and, on the first page, swaps in a
 * fresh adapter before advancing that tab's page number. onCreate must call obtainFocus before
 * initPages, because initPages starts the refresh on the tab that currentPage names.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.ViewPagerAdapter;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.TouristsErrorListener;
import unnamed.TouristsLongClickListener;
import unnamed.TouristsMoreListener;
import unnamed.TouristsPageChangeListener;
import unnamed.TouristsRefreshListener;
import unnamed.TouristsScrollListener;
import unnamed.TouristsWeiboResponseListener;

public class TouristsActivity extends BaseActivity {
    private ViewPager viewPager;// 页卡内容 
    /**
     * Two views are added in onCreate, so this list sets the size of every per-tab array.
     */
    private ArrayList<View> pageViews;// Tab页面列表
    private Button[] tabButtons;
    /**
     * Index of the tab whose data and requests are active; only obtainFocus changes it in this
     * class.
     */
    private int currentPage = 0;
    private PullToRefreshListView[] listViews;
    /**
     * Next page to request for each tab, starting at 1; a value of 1 also tells appendData that
     * the incoming data is a fresh first page.
     */
    private int[] pageNumbers;
    private WeiboAdapter[] adapters;
    private SparseArray<ArrayList> dataLists;
    /**
     * Last request sent by loadWeibo. It is cancelled before a new one is sent, so a superseded
     * response is not delivered by Volley.
     */
    private Request currentRequest = null;

    private Button registButton, loginButton, videoButton;
    private boolean resultSet;
    
    public static Request getCurrentRequest(TouristsActivity owner) {
        return owner.currentRequest;
    }

    /**
     * Adds a fetched page to the current tab's list. The boolean passed to onRefreshComplete and
     * onMoreComplete is true only when the page brought at least one item.
     */
    public static void appendData(TouristsActivity owner, List list) {
        ((ArrayList) owner.dataLists.get(owner.currentPage)).addAll(list);
        // For page 1, playback in the old adapter is stopped first, then a new adapter in
        // "unClickable" mode is built over the same data list and attached.
        if (owner.pageNumbers[owner.currentPage] == 1) {
            owner.onPauseNineshoot();
            owner.adapters[owner.currentPage] = null;
            owner.adapters[owner.currentPage] = new WeiboAdapter(owner, (List) owner.dataLists
                    .get(owner.currentPage), "unClickable");
            owner.listViews[owner.currentPage].setAdapter(owner.adapters[owner.currentPage]);
            owner.listViews[owner.currentPage].onRefreshComplete(!(list == null || list.isEmpty()));
        } else {
            owner.adapters[owner.currentPage].notifyDataSetChanged();
            owner.listViews[owner.currentPage].onMoreComplete(!(list == null || list.isEmpty()));
        }
        // The first tab's list footer is hidden after every load.
        if (owner.currentPage == 0) {
            owner.listViews[owner.currentPage].footerVisible(false);
        }
        // The page number advances only after the data is added; for example, after the first page
        // of tab 0 arrives, pageNumbers[0] goes from 1 to 2 and the next load asks for page 2.
        owner.pageNumbers[owner.currentPage]++;
    }
    
    public static int[] getPageNumbers(TouristsActivity owner) {
        return owner.pageNumbers;
    }
    
    public static int getCurrentPage(TouristsActivity owner) {
        return owner.currentPage;
    }

    public static PullToRefreshListView[] getListViews(TouristsActivity owner) {
        return owner.listViews;
    }

    public static SparseArray<ArrayList> getDataLists(TouristsActivity owner) {
        return owner.dataLists;
    }
    
    public static void loadWeibo(TouristsActivity owner) {
        String url = null;
        // Only tabs 0 and 1 have URLs: tab 0 uses the recommend endpoint with a leading 0
        // argument, tab 1 uses the top endpoint. Both use the tab's current page number and
        // MainConstants.REQUEST_PAGE_SIZE.
        switch (owner.currentPage) {
        case 0:
            url = UrlConstants.URL_STATUSES_RECOMMEND_PAI + "?" + UrlConstants
                    .statusesRecommendPai(0, owner.pageNumbers[owner.currentPage],
                            MainConstants.REQUEST_PAGE_SIZE);
            break;
        case 1:
            url = UrlConstants.URL_STATUSES_TOP + "?" + UrlConstants
                    .statusesTop(owner.pageNumbers[owner.currentPage],
                            MainConstants.REQUEST_PAGE_SIZE);
            break;
        }
        // Cancelling first means that switching tabs or refreshing quickly leaves only the newest
        // load to deliver a result.
        if (owner.currentRequest != null) {
            owner.currentRequest.cancel();
        }
        LogUtil.e("goto load weibo json:");
        owner.currentRequest = VolleyTools.requestString(
                url, 
                new TouristsWeiboResponseListener(owner),
                new TouristsErrorListener(owner)
        );
    }

    public static WeiboAdapter[] getAdapters(TouristsActivity owner) {
        return owner.adapters;
    }


    /**
     * Created during construction with this activity, before onCreate attaches it to the pager.
     */
    private OnPageChangeListener pageChangeListener = new TouristsPageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_idea);
        pageViews = new ArrayList<View>();
        // 将要分页显示的View装入数组中  
        LayoutInflater mLi = LayoutInflater.from(this);
        // Both tabs inflate the same list_home layout; initPages later finds listview_home inside
        // each of them.
        View view0 = mLi.inflate(R.layout.list_home, null);
        pageViews.add(view0);
        View view1 = mLi.inflate(R.layout.list_home, null);
        pageViews.add(view1);
        viewPager = (ViewPager) findViewById(R.id.idea_viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The buttons array is sized from the page count, and indexes 0 and 1 are filled just
        // below.
        tabButtons = new Button[pageViews.size()];
        tabButtons[0] = (Button)findViewById(R.id.button_idea_pai);
        tabButtons[0].setOnClickListener(this);
        tabButtons[1] = (Button)findViewById(R.id.button_idea_top);
        tabButtons[1].setOnClickListener(this);
        // 登录、注册、视频按钮
        loginButton = (Button) findViewById(R.id.buttonLogin);
        registButton = (Button) findViewById(R.id.buttonRegistAndShowEdit);
        videoButton = (Button) findViewById(R.id.buttonVideoReEdit);
        loginButton.setOnClickListener(this);
        registButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        videoButton.setOnLongClickListener(new TouristsLongClickListener(this));

        // If the "nine_share_pre" preferences hold a shareVideoUrl, LoginActivity is opened right
        // away with flag 0, on top of this screen.
        SharedPreferences share = getSharedPreferences("nine_share_pre",
                Context.MODE_PRIVATE);
        String shareVideoUrl = share.getString("shareVideoUrl", null);
        if (shareVideoUrl != null) {
            Intent intent = new Intent(TouristsActivity.this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 0);
            intent.putExtras(bundle);
            TouristsActivity.this.startActivity(intent);
        }
        // 改变按钮背景
        for (int i = 0; i < pageViews.size(); i++) {
            loseFocus(i);
        }
        obtainFocus(currentPage);
        // This has to run after obtainFocus, because initPages uses currentPage to choose which
        // tab starts refreshing.
        initPages();
    }

    @Override
    public void onClick(View v) {
        if (v == registButton) {
            Intent intent = new Intent(TouristsActivity.this,
                    LoginActivity.class);
            intent.putExtra("regist", 1);
            TouristsActivity.this.startActivity(intent);
        } else if (v == loginButton) {
            Intent intent = new Intent(TouristsActivity.this,
                    LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 5);
            intent.putExtras(bundle);
            TouristsActivity.this.startActivity(intent);
        } else if (v == videoButton) {

            // Video recording opens only when MiscUtils.getCPUInfo returns more than 6; otherwise
            // a short toast with unsupportable_cpu is shown.
            if (MiscUtils.getCPUInfo() > 6) {
                Intent intent = new Intent(TouristsActivity.this,
                        MediaVideoActivity.class);
                TouristsActivity.this.startActivity(intent);
            } else {
                Toast.makeText(this, R.string.unsupportable_cpu,
                        Toast.LENGTH_SHORT).show();
            }
        } else if (v == tabButtons[0]) {
            viewPager.setCurrentItem(0);
        } else if (v == tabButtons[1]) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onPause() {
        // Playback in the current tab's adapter is stopped before the activity pauses.
        onPauseNineshoot();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On back, RESULT_OK is set only when resultSet is true. Playback is then stopped and
            // the key still goes through the default handling.
            if (resultSet) {
                setResult(Activity.RESULT_OK);
            }
            onPauseNineshoot();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onPauseNineshoot() {
        // A tab's adapter stays null until appendData builds it for that tab's first page, hence
        // the guard.
        if (adapters[currentPage] != null) {
            adapters[currentPage].destoryPlay();
        }
    }
    
    public void loseFocus(int position) {
        // Positions outside the page list are ignored; obtainFocus checks the same bound, so a bad
        // position leaves currentPage unchanged.
        if (position < 0 || position >= pageViews.size()) {
            return;
        }
        tabButtons[position].setBackgroundResource(R.drawable.tab_button_off);
    }
    
    public void obtainFocus(int position) {
        if (position < 0 || position >= pageViews.size()) {
            return;
        }
        tabButtons[position].setBackgroundResource(R.drawable.tab_button_on);
        currentPage = position;
    }
    
    private void initPages() {
        // Sets up every tab's per-tab state: page number 1, an empty data list, and listeners. The
        // refresh and scroll listeners receive the tab index, but the load-more listener does not.
        listViews = new PullToRefreshListView[pageViews.size()];
        pageNumbers = new int[pageViews.size()];
        adapters = new WeiboAdapter[pageViews.size()];
        dataLists = new SparseArray<ArrayList>();
        for (int i = 0; i < pageViews.size(); i++) {
            listViews[i] = (PullToRefreshListView) pageViews.get(i)
                    .findViewById(R.id.listview_home);
            pageNumbers[i] = 1;
            dataLists.put(i, new ArrayList());
            listViews[i].setOnRefreshListener(new TouristsRefreshListener(this, i));
            listViews[i].setOnMoreListener(new TouristsMoreListener(this));
            listViews[i].setOnScrollListener(new TouristsScrollListener(this, i));
        }
        // The current tab's data list is replaced with a fresh empty list just before setRefresh
        // is called on its list view.
        dataLists.put(currentPage, new ArrayList());
        listViews[currentPage].setRefresh();
    }
}
