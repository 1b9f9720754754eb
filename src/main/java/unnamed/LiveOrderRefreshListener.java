/*
 * Reloads live orders for the current tab on pull-to-refresh, resetting the activity's page
 * counter first so that the request reads the reset value.
 */
package unnamed;

import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.myview.SlipDelPullToRefreshListView.OnRefreshListener;

public final class LiveOrderRefreshListener implements OnRefreshListener {
    
    final MyLiveOrderListActivity activity;

    public LiveOrderRefreshListener(MyLiveOrderListActivity myLiveOrderListActivity) {
        this.activity = myLiveOrderListActivity;
    }

    @Override
    public final void onRefresh() {
        MyLiveOrderListActivity.resetPage(activity);
        MyLiveOrderListActivity.requestOrders(activity, MyLiveOrderListActivity.getCurrentTab(activity), MyLiveOrderListActivity.getPage(activity));
    }
}
