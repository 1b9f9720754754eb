/*
 * Deletes the order held in the clicked view's tag: it hands the order's oid code to the adapter's
 * delete listener, if one is set, then drops the order from the adapter's list and refreshes.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.OrderAdapter;
import com.calnoto.weibo.bean.OrderBean;

public final class OrderDeleteClickListener
  implements View.OnClickListener
{
  final OrderAdapter adapter;

  public OrderDeleteClickListener(OrderAdapter paramOrderAdapter)
  {
    this.adapter = paramOrderAdapter;
  }

  @Override
  public final void onClick(View paramView)
  {
    Object localObject = paramView.getTag();
    // Views without a tag are ignored.
    if (localObject != null)
    {
      OrderBean localOrderBean = (OrderBean)paramView.getTag();
      String str = localOrderBean.getOid_code();
      if (OrderAdapter.getDelOrderListener(this.adapter) != null)
        OrderAdapter.getDelOrderListener(this.adapter).DelOrder(str);
      this.adapter.orders.remove(paramView.getTag());
      this.adapter.notifyDataSetChanged();
    }
  }
}
