/*
 * Reads the create-order response. For result 1 or 204 it stores the order's trade number, oid
 * code, notify URL and prepay id on the activity, then starts payment with payByType. The other
 * listed result codes only show a toast giving the reason the purchase is refused. The progress
 * dialog is dismissed on every path, including JSON errors.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyLiveOrderPayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayOrderResponseListener implements Listener {
  final MyLiveOrderPayActivity activity;

  public PayOrderResponseListener(MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object response, Request request) {
    JSONObject object = (JSONObject) response;

    try {
      int result = object.getInt("result");
      switch(result) {
      case 1:
        // The four setters run before payByType so the order data is in place when payment starts.
        JSONObject orderObject = object.getJSONObject("data").getJSONObject("order");
        MyLiveOrderPayActivity.setTradeNo(this.activity, orderObject.getString("trade_no"));
        MyLiveOrderPayActivity.setOidCode(this.activity, orderObject.getString("oid_code"));
        MyLiveOrderPayActivity.setNotifyUrl(this.activity, orderObject.getString("notify_url"));
        MyLiveOrderPayActivity.setPrepayId(this.activity, orderObject.getString("pay_prepay_id"));
        this.activity.payByType();
        break;
      // Each of these codes refuses the purchase and only explains why in a toast; codes not
      // listed fall through silently.
      case 100:
        Toast.makeText(this.activity, "用户参数错误 无法购买", Toast.LENGTH_SHORT).show();
        break;
      case 200:
        Toast.makeText(this.activity, "购买数为0  无法购买", Toast.LENGTH_SHORT).show();
        break;
      case 201:
        Toast.makeText(this.activity, "产品id无效/产品状态错误  无法购买", Toast.LENGTH_SHORT).show();
        break;
      case 403:
        Toast.makeText(this.activity, "用户id无效 无法购买", Toast.LENGTH_SHORT).show();
        break;
      case 203:
        Toast.makeText(this.activity, "已经购买同类产品,并支付成功，无需再次购买", Toast.LENGTH_SHORT).show();
        break;
      case 204:
        JSONObject existingOrderObject = object.getJSONObject("data").getJSONObject("order");
        MyLiveOrderPayActivity.setTradeNo(this.activity, existingOrderObject.getString("trade_no"));
        MyLiveOrderPayActivity.setOidCode(this.activity, existingOrderObject.getString("oid_code"));
        MyLiveOrderPayActivity.setNotifyUrl(this.activity, existingOrderObject.getString("notify_url"));
        MyLiveOrderPayActivity.setPrepayId(this.activity, existingOrderObject.getString("pay_prepay_id"));
        this.activity.payByType();
      }

      MyLiveOrderPayActivity.getProgressDialog(this.activity).dismiss();
    } catch (JSONException e) {
      MyLiveOrderPayActivity.getProgressDialog(this.activity).dismiss();
      e.printStackTrace();
    }


  }
}
