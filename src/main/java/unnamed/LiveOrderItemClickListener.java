/*
 * Opens the live details screen for a tapped order and passes the order's nlid_code to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.bean.OrderBean;

public final class LiveOrderItemClickListener implements OnItemClickListener {
    
    final MyLiveOrderListActivity activity;

    public LiveOrderItemClickListener(MyLiveOrderListActivity myLiveOrderListActivity) {
        this.activity = myLiveOrderListActivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Taps are ignored while getIsLeftRight reports true or while the order list is null or
        // empty.
        if (!MyLiveOrderListActivity.getListView(activity).getIsLeftRight() && MyLiveOrderListActivity.getOrderList(activity) != null
                && MyLiveOrderListActivity.getOrderList(activity).size() > 0) {
            Intent intent = new Intent(activity,NetLiveDetailsAct.class);
            // The adapter item is read at position - 1, so list position 1 maps to order 0;
            // nlid_code is the empty string for orders whose answer lacked it.
            intent.putExtra("nlid_code", ((OrderBean) MyLiveOrderListActivity.getOrderAdapter(activity).getItem(position-1)).getNlid_code());
            activity.startActivity(intent);
        }
    }

}
