/*
 * Shows a three-tab list of orders fetched page by page from a pay-order list endpoint, and lets
 * the user delete orders. Tab clicks go through selectTab, which restyles the tabs, records
 * currentTab and requests page 1 through loadOrders. Responses and errors go to listener objects
 * built with this activity and the requested page number. Those listeners, and the list's refresh,
 * load-more and item-click listeners, reach the activity's private state only through the static
 * accessors, which share the adapter, the order list, the page counter, the current tab and the
 * empty view.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.adapter.OrderAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.SlipDelPullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;

import unnamed.LiveOrderItemClickListener;
import unnamed.LiveOrderRefreshListener;
import unnamed.LiveOrderMoreListener;
import unnamed.LiveOrderListResponseListener;
import unnamed.LiveOrderListErrorListener;
import unnamed.DeleteOrderResponseListener;
import unnamed.DeleteOrderErrorListener;

/**
 * 赛事订单表
 */
public class MyLiveOrderListActivity extends BaseActivity implements View.OnClickListener, OrderAdapter.OnDelOrderListener {

    // tab
    private View backButton, firstTabButton, secondTabButton, thirdTabButton;
    private TextView firstTabText, secondTabText, thirdTabText;
    private View firstTabIndicator, secondTabIndicator, thirdTabIndicator;
    // list
    private SlipDelPullToRefreshListView listView;
    private OrderAdapter orderAdapter;
    private ArrayList orderList;
    /**
     * Page counter shared with the listeners through resetPage, getPage and nextPage; it starts at
     * 1, the same first page that selectTab requests.
     */
    private int page = 1;
    /**
     * Index of the selected tab, 0 to 2 as set by the tab clicks, and also sent as the index
     * parameter of each list request.
     */
    private int currentTab = 0;
    private View emptyView;

    // accessors used by the list and request listeners
    public static OrderAdapter setOrderAdapter(MyLiveOrderListActivity activity, OrderAdapter adapter) {
        // onCreate leaves orderAdapter null, so the adapter the list uses is stored through this
        // setter, which hands back the same adapter it stores.
        activity.orderAdapter = adapter;
        return adapter;
    }

    public static SlipDelPullToRefreshListView getListView(MyLiveOrderListActivity activity) {
        return activity.listView;
    }

    public static void requestOrders(MyLiveOrderListActivity activity, int index, int pageNum) {
        activity.loadOrders(index, pageNum);
    }

    public static ArrayList getOrderList(MyLiveOrderListActivity activity) {
        return activity.orderList;
    }

    public static OrderAdapter getOrderAdapter(MyLiveOrderListActivity activity) {
        return activity.orderAdapter;
    }

    public static int resetPage(MyLiveOrderListActivity activity) {
        // Puts the counter back to 1 and returns that value, so a caller can reset the counter and
        // use the page number in one expression.
        activity.page = 1;
        return 1;
    }

    public static int getCurrentTab(MyLiveOrderListActivity activity) {
        return activity.currentTab;
    }

    public static int getPage(MyLiveOrderListActivity activity) {
        return activity.page;
    }

    // returns the current page, then advances it
    public static int nextPage(MyLiveOrderListActivity activity) {
        // Post-increment: with page at 2 the caller gets 2 and page becomes 3.
        return activity.page++;
    }

    public static View getEmptyView(MyLiveOrderListActivity activity) {
        return activity.emptyView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // header
        setContentView(R.layout.activity_my_live_order_list);
        backButton = findViewById(R.id.iv_header_backbtn);
        backButton.setOnClickListener(this);
        firstTabButton = findViewById(R.id.ll_first_tab);
        firstTabButton.setOnClickListener(this);
        secondTabButton = findViewById(R.id.ll_second_tab);
        secondTabButton.setOnClickListener(this);
        thirdTabButton = findViewById(R.id.ll_third_tab);
        thirdTabButton.setOnClickListener(this);
        firstTabText = (TextView) findViewById(R.id.tv_first_tab);
        secondTabText = (TextView) findViewById(R.id.tv_second_tab);
        thirdTabText = (TextView) findViewById(R.id.tv_third_tab);
        firstTabIndicator = findViewById(R.id.tv_firstTab_indicator);
        secondTabIndicator = findViewById(R.id.tv_secondTab_indicator);
        thirdTabIndicator = findViewById(R.id.tv_third_indicator);
        // emptyview
        emptyView = findViewById(R.id.ll_empty_view);
        // list
        listView = (SlipDelPullToRefreshListView) findViewById(R.id.sdptrlv_list);
        // Each list listener is given this activity so it can use the static accessors and
        // requestOrders.
        listView.setOnItemClickListener(new LiveOrderItemClickListener(MyLiveOrderListActivity.this));
        listView.setOnRefreshListener(new LiveOrderRefreshListener(MyLiveOrderListActivity.this));
        listView.setOnMoreListener(new LiveOrderMoreListener(MyLiveOrderListActivity.this));
        orderAdapter = null;
        // orderList starts empty here and is shared with the listeners through getOrderList.
        orderList = new ArrayList();

        // Tab 0 is selected at startup, which also sends the first request for page 1.
        selectTab(0);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @SuppressLint("ResourceAsColor")
    private void selectTab(int index) {
        // All three tabs are set to the idle color with hidden indicators before the chosen one is
        // highlighted, so only one tab looks active; an index outside 0 to 2 highlights none but
        // still loads.
        firstTabText.setTextColor(getResources().getColor(R.color.COL_F8));
        secondTabText.setTextColor(getResources().getColor(R.color.COL_F8));
        thirdTabText.setTextColor(getResources().getColor(R.color.COL_F8));
        firstTabIndicator.setVisibility(View.INVISIBLE);
        thirdTabIndicator.setVisibility(View.INVISIBLE);
        secondTabIndicator.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                firstTabText.setTextColor(0xFFFD593C);
                firstTabIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                secondTabText.setTextColor(0xFFFD593C);
                secondTabIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                thirdTabText.setTextColor(0xFFFD593C);
                thirdTabIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        currentTab = index;
        // The empty view is hidden before the new request so the previous tab's empty state is not
        // shown while loading; each tab switch asks for page 1.
        emptyView.setVisibility(View.GONE);
        loadOrders(index, 1);
    }

    private void loadOrders(int index, int pageNum) {
       
        // The query string carries the account's access token, the tab index, the page number and
        // a page size of 10; pageNum is also given to both listeners so they know which page a
        // result belongs to.
        VolleyTools.loadJsonObject(UrlConstants.URL_PAY_ORDER_LIST + "?" +
                UrlConstants.getPayOrderListParams("YOUR_APP_KEY", MainConstants.getAccount().getAccess_token(), index,pageNum,10), new LiveOrderListResponseListener(MyLiveOrderListActivity.this, pageNum),
                new LiveOrderListErrorListener(MyLiveOrderListActivity.this, pageNum));
    }


    @Override
    public void onClick(View v) {
        // The back button is matched by reference, and every other view is dispatched by its id.
        if (v == backButton) {
            finish();
        } else {
            switch (v.getId()) {
                case R.id.ll_first_tab:
                    selectTab(0);
                    break;
                case R.id.ll_second_tab:
                    selectTab(1);
                    break;
                case R.id.ll_third_tab:
                    selectTab(2);
                    break;
                case R.id.ll_del_order:
                    // getPositionForView maps the clicked delete view back to its row position in
                    // the list, and that row is then removed from the adapter.
                    int index = listView.getPositionForView(v);
                    orderAdapter.removeItem(index);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 删除订单
     */
    @Override
    public void DelOrder(String ruleId) {
        // Called through OnDelOrderListener with the id of the order to delete; the id and access
        // token go to the delete endpoint, and the two delete listeners handle the result.
        VolleyTools.loadJsonObject(UrlConstants.URL_PAY_DEL_ORDER + "?" +UrlConstants.getdelOrderParams("YOUR_APP_KEY", MainConstants.getAccount().getAccess_token(), ruleId), new DeleteOrderResponseListener(MyLiveOrderListActivity.this), new DeleteOrderErrorListener(MyLiveOrderListActivity.this));
    }

}
