/*
 * Shows OrderBean orders as rows that can be swiped aside to reveal a delete button, with a status
 * label, price, start date and cover image. getView inflates a fresh row every time, resets its
 * horizontal scroll, and writes the row's scrollable root and its swipe permission into the bean
 * as rootView and canMove. The delete button carries the bean as its tag. The status label gets a
 * pay listener for that bean. Both listeners receive this adapter, and the delete callback is read
 * through getDelOrderListener. removeItem drops an order and refreshes the list.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.OrderBean;
import com.calnoto.weibo.utils.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.OrderDeleteClickListener;
import unnamed.OrderPayClickListener;

public class OrderAdapter extends BaseAdapter{

	/**
	 * Set through setOnDelOrderListener and handed to click listeners by getDelOrderListener. Its
	 * method receives the pay key of the order being deleted.
	 */
	public interface OnDelOrderListener {
		/**
		 * 删除订单的时候的回调
		 */
		public void DelOrder(String payKey);
	}

	public List orders;
	public Context context;
	private OnDelOrderListener delOrderListener;
	private View.OnClickListener delClickListener;
	protected LayoutInflater inflater = null;

	// Accessor used by the click listeners
	public static OnDelOrderListener getDelOrderListener(OrderAdapter adapter) {
		return adapter.delOrderListener;
	}
	
	public OrderAdapter(Context context, List orders) {

		this.orders = orders;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setOnDelOrderListener(OnDelOrderListener delOrderListener) {
		this.delOrderListener = delOrderListener;
	}
	
	public void setDelClickListener(View.OnClickListener delClickListener) {
		this.delClickListener = delClickListener;
	}
	
	public void removeItem(int position) {
		// Looks the bean up by position, then removes it by object, so List.remove(Object) drops
		// the first equal element. A position outside the list throws. A null entry leaves the
		// list unchanged and does not refresh.
		OrderBean orderBean = (OrderBean)orders.get(position);
		if (orderBean != null) {
			this.orders.remove(orderBean);
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {

		return orders == null ? 0 :orders.size();
	}


	@Override
	public Object getItem(int position) {

		return orders == null ? null : orders.get(position);
	}


	@Override
	public long getItemId(int position) {

		return position;
	}


	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		
		final OrderBean orderBean = (OrderBean) orders.get(position);
		
		if (orderBean == null) {
			return null;
		}
		
		// The recycled view is ignored and a new row is inflated on each call, so every row gets
		// its own holder and listeners.
		view = inflater.inflate(R.layout.netlive_order_item, null);
		
		OrderAdapter$NetliveOrderHolder holder = new OrderAdapter$NetliveOrderHolder(this);
		holder.orderIv = (ImageView) view.findViewById(R.id.netlive_order_iv);
		holder.netLiveorderTitle = (TextView) view.findViewById(R.id.netlive_order_title);
		holder.netLiveorderTitle.setText(orderBean.getTitle());
		holder.netLiveorderStatus = (TextView) view.findViewById(R.id.netlive_order_status);
		holder.netLiveorderStartTime = (TextView) view.findViewById(R.id.netlive_order_starttime);
		holder.netLiveorderPrice = (TextView) view.findViewById(R.id.netlive_order_price);
		holder.fl = (View)view.findViewById(R.id.netlive_order_status_fl);
		view.setTag(holder);
		
		// 设置不滑动
		orderBean.rootView = (ViewGroup) view.findViewById(R.id.netlive_orderRootView);
		// Scrolling back to 0 shows the row closed, with the delete button hidden, whenever it is
		// bound.
		orderBean.rootView.scrollTo(0, 0);

		// 删除
		TextView del_tv = (TextView)view.findViewById(R.id.netlive_delitem);
		orderBean.canMove = true;
		// Status 20 is the value the switch below labels 已支付. Such orders hide the delete button
		// and are marked as not swipeable.
		if (orderBean.getStatus() == 20) {
			del_tv.setVisibility(View.GONE);
			orderBean.canMove = false; // 删除，隐藏按钮后将不滑动
		}
		del_tv.setTag(orderBean);
		del_tv.setOnClickListener(new OrderDeleteClickListener(this));
		
		// This is the same root view stored in orderBean.rootView, so the holder and the bean
		// refer to one view.
		holder.rootView = (ViewGroup) view.findViewById(R.id.netlive_orderRootView);
		holder.rootView.scrollTo(0, 0);
		
		// 更新日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		holder.netLiveorderPrice.setText("价格：" + orderBean.getTotal_fee());
		// The start time is treated as seconds and multiplied by 1000 to get the milliseconds that
		// Date expects.
		holder.netLiveorderStartTime.setText(sdf.format(new Date(Long.valueOf(orderBean.getStarttime()) * 1000)));
		// 加载图片
		try {
			// Any exception from the image load is swallowed, which leaves the cover empty and
			// lets the rest of the row bind.
			GlideUtils.displayImage(context, orderBean.getImgurl(), holder.orderIv);
		} catch (Exception e) {
		}
		// 根据订单状态更新节目单状态
		switch (orderBean.getStatus()) {
		case 20:
			holder.netLiveorderStatus.setBackgroundResource(R.drawable.netlive_order_status10_bg);
			holder.netLiveorderStatus.setText("已支付");
			break;
			
			
		// Every status other than 20 is shown as 待支付.
		default:
			holder.netLiveorderStatus.setBackgroundResource(R.drawable.netlive_order_status20_bg);
			holder.netLiveorderStatus.setText("待支付");
			break;
		}

		holder.netLiveorderStatus.setOnClickListener(new OrderPayClickListener(this, orderBean));
		return view;
	}




}
