/*
 * Sends an order from OrderAdapter to MyLiveOrderPayActivity for payment, copying the product,
 * title, price, order codes, body, notify URL, pay type, prepay and sign values into intent
 * extras. An order with status 20 is not sent; a long toast warns against paying again instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.MyLiveOrderPayActivity;
import com.calnoto.weibo.adapter.OrderAdapter;
import com.calnoto.weibo.bean.OrderBean;

public final class OrderPayClickListener
  implements View.OnClickListener
{
  final OrderAdapter adapter;
  final OrderBean order;

  public OrderPayClickListener(OrderAdapter paramOrderAdapter, OrderBean paramOrderBean)
  {
    this.adapter = paramOrderAdapter;
    this.order = paramOrderBean;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.context, MyLiveOrderPayActivity.class);
    localIntent.addFlags(268435456);
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAY_PRODUCTID, this.order.getProduct_id());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_LIVE_TITLE, this.order.getTitle());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAY_PRICE, this.order.getTotal_fee());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAY_OID, this.order.getOrder_id());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAY_OID_CODE, this.order.getOid_code());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAY_BODY, this.order.getBody());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAY_NOTIFYURL, this.order.getNotify_url());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAY_TYPE, this.order.getTpp());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAYPREPAYID, this.order.getPay_prepay_id());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_PAYWXSIGN, this.order.getPay_sign());
    localIntent.putExtra(MyLiveOrderPayActivity.MARK_ISFROMORDERLIST, true);
    // The intent is built before this check, so for status 20 it is simply discarded; every other
    // status, including unknown ones, opens the pay screen.
    if (this.order.getStatus() != 20)
    {
      this.adapter.context.startActivity(localIntent);
      return;
    }
    // The toast text tells the user the order is already paid.
    Toast.makeText(this.adapter.context, "已支付的订单,请勿重复支付!", Toast.LENGTH_LONG).show();
  }
}
