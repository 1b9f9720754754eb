/*
 * Loads the next page of live orders for the current tab when the list asks for more, using the
 * activity's page counter, which advances after each non-empty answer.
 */
package unnamed;

import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.myview.SlipDelPullToRefreshListView.OnMoreListener;

public final class LiveOrderMoreListener implements OnMoreListener {
    
    final MyLiveOrderListActivity activity;

    public LiveOrderMoreListener(MyLiveOrderListActivity myLiveOrderListActivity) {
        this.activity = myLiveOrderListActivity;
    }

    @Override
    public final void onMore() {
        MyLiveOrderListActivity.requestOrders(activity, MyLiveOrderListActivity.getCurrentTab(activity), MyLiveOrderListActivity.getPage(activity));
    }
}
