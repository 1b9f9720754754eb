/*
 * Shows a two-choice order dialog inflated from a layout; either choice dismisses it and finishes
 * the hosting Activity, and the remove choice first opens the order list screen unless the dialog
 * came from that list. The context must be an Activity, since both choices cast it.
 */
package com.calnoto.weibo.myview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.R;

public class DialogOrder extends AlertDialog implements View.OnClickListener {

	private Context context;
	/**
	 * True when shown from the order list, which stops the remove choice from opening that list
	 * again.
	 */
	private boolean isFromOrderList=false;
	protected DialogOrder(Context context) {
		super(context);
		this.context = context;
	}

	public DialogOrder(Context context, int theme,boolean isFromOrderList) {
		super(context, theme);
		this.context = context;
		this.isFromOrderList=isFromOrderList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order);
		findViewById(R.id.tv_order_list).setOnClickListener(this);
		findViewById(R.id.tv_remove_order).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (Integer.valueOf(view.getId())) {
		case R.id.tv_remove_order:
			this.dismiss();
			if(!isFromOrderList){
				Intent intent=new Intent();
				intent.setClass(context, MyLiveOrderListActivity.class);
				context.startActivity(intent);
			}
			((Activity)context).finish();
			break;
		case R.id.tv_order_list:
			this.dismiss();
			((Activity)context).finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back dismisses the dialog but returns false, reporting the key as not handled.
			this.dismiss();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
