/*
 * Turns an order list answer into OrderBean objects and merges them into the activity's order
 * list. Page 1 replaces the list and later pages append to it; the adapter is then created or
 * notified, and the list view's refresh or load-more state is ended. The activity's page counter
 * advances after any non-empty answer, and an empty first page shows the empty view instead of the
 * list.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.adapter.OrderAdapter;
import com.calnoto.weibo.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveOrderListResponseListener implements Listener {

	final MyLiveOrderListActivity activity;
	/**
	 * The page the request asked for, from the constructor argument named type; it is distinct
	 * from the activity's own page counter checked further down.
	 */
	final int page;

	public LiveOrderListResponseListener(MyLiveOrderListActivity myLiveOrderListActivity, int type) {
		this.activity = myLiveOrderListActivity;
		this.page = type;
	}

	@Override
	public final void onResponse(final Object response, final Request arg1) {
		JSONObject json = (JSONObject) response;
		List<OrderBean> one = new ArrayList<OrderBean>();
		try {
			// A missing result object or list array throws before any order is added, leaving one
			// empty.
			JSONArray jsonarr = json.getJSONObject("result").getJSONArray("list");
			for (int i = 0; i < jsonarr.length(); i++) {
				OrderBean entity = new OrderBean();
				JSONObject jsonob = (JSONObject) jsonarr.get(i);
				// Every key read with getString or getInt is required: a missing key throws,
				// orders parsed before it stay in one, and the rest are dropped.
				String title = jsonob.getString("title");
				String imgurl = jsonob.getString("imgurl");
				String price = jsonob.getString("total_fee");
				int product_categoryid = jsonob.getInt("product_categoryid");
				int product_status = jsonob.getInt("product_status");
				String contentid = jsonob.getString("oid_code");

				String starttime = jsonob.getString("createtime");
				// nlid_code alone is optional and defaults to the empty string.
				String nlidCode = "";
				if (jsonob.has("nlid_code"))
					nlidCode = jsonob.getString("nlid_code");
				int status = jsonob.getInt("status");
				String order_id = jsonob.getString("trade_no");
				String body = jsonob.getString("body");
				String notify_url = jsonob.getString("notify_url");
				int tpp = jsonob.getInt("tpp");
				String pay_prepay_id = jsonob.getString("pay_prepay_id");
				String pay_sign = jsonob.getString("pay_sign");
				String pid = jsonob.getString("pid");
				entity.setProduct_id(pid);
				entity.setPay_sign(pay_sign);
				entity.setPay_prepay_id(pay_prepay_id);
				entity.setTpp(tpp);
				entity.setNotify_url(notify_url);
				entity.setBody(body);
				entity.setOrder_id(order_id);
				entity.setStatus(status);
				entity.setNlid_code(nlidCode);
				entity.setStarttime(starttime);
				entity.setOid_code(contentid);
				entity.setProduct_status(product_status);
				entity.setProduct_categoryid(product_categoryid);
				entity.setTotal_fee(price);
				entity.setImgurl(imgurl);
				entity.setTitle(title);
				one.add(entity);
			}
		} catch (JSONException e) {
			// After a parse failure, the list is shown and the code falls through to the size
			// check with whatever orders were collected.
			MyLiveOrderListActivity.getListView(activity).setVisibility(View.VISIBLE);
			e.printStackTrace();
		}
		if (one.size() > 0) {
			// Only the request for page 1 clears the old orders, so a refresh replaces the list
			// instead of adding to it.
			if (page == 1 && one.size() > 0)
				MyLiveOrderListActivity.getOrderList(activity).clear();
			MyLiveOrderListActivity.getOrderList(activity).addAll(one);
			// The adapter is rebuilt, with the activity as its delete-click and delete-order
			// listener, when the activity's page is 1 or no adapter exists yet; otherwise the
			// existing adapter is notified and load-more ends.
			if (MyLiveOrderListActivity.getPage(activity) == 1 || MyLiveOrderListActivity.getOrderAdapter(activity) == null) {
				MyLiveOrderListActivity.setOrderAdapter(activity, new OrderAdapter(activity.getBaseContext(),
						MyLiveOrderListActivity.getOrderList(activity)));
				MyLiveOrderListActivity.getOrderAdapter(activity).setDelClickListener(activity);
				MyLiveOrderListActivity.getOrderAdapter(activity).setOnDelOrderListener(activity);
				MyLiveOrderListActivity.getListView(activity).setVisibility(View.VISIBLE);
				MyLiveOrderListActivity.getListView(activity).setAdapter(MyLiveOrderListActivity.getOrderAdapter(activity));
				MyLiveOrderListActivity.getListView(activity).onRefreshComplete(true);
			} else {
				MyLiveOrderListActivity.getOrderAdapter(activity).notifyDataSetChanged();
				MyLiveOrderListActivity.getListView(activity).setVisibility(View.VISIBLE);
				MyLiveOrderListActivity.getListView(activity).onMoreComplete(true);
			}
			// The page advances only after a non-empty answer, so an empty or failed load-more
			// asks for the same page again next time.
			MyLiveOrderListActivity.nextPage(activity);
		} else {
			if (page == 1) {
				if (one.size() == 0) {
					// On an empty first page, the orders are cleared and an adapter is created if
					// needed, so it shows no rows; then the list is hidden and the empty view
					// shown.
					MyLiveOrderListActivity.getOrderList(activity).clear();
					if (MyLiveOrderListActivity.getOrderAdapter(activity) == null) {
						MyLiveOrderListActivity.setOrderAdapter(activity, new OrderAdapter(activity.getBaseContext(),
								MyLiveOrderListActivity.getOrderList(activity)));
						MyLiveOrderListActivity.getOrderAdapter(activity).setDelClickListener(activity);
						MyLiveOrderListActivity.getOrderAdapter(activity).setOnDelOrderListener(activity);
					}
					MyLiveOrderListActivity.getOrderAdapter(activity).notifyDataSetChanged();
					MyLiveOrderListActivity.getListView(activity).onMoreComplete(false);
					MyLiveOrderListActivity.getListView(activity).setVisibility(View.GONE);
					MyLiveOrderListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
				} else {
					MyLiveOrderListActivity.getListView(activity).setVisibility(View.VISIBLE);
					MyLiveOrderListActivity.getListView(activity).onRefreshComplete(true);
				}
			} else {
				// An empty later page ends load-more with false and keeps the orders already
				// shown.
				MyLiveOrderListActivity.getListView(activity).setVisibility(View.VISIBLE);
				MyLiveOrderListActivity.getListView(activity).onMoreComplete(false);
			}
		}
	}

}
