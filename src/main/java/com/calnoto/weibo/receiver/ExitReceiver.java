/*
 * Finishes whichever Activity it is registered on when its broadcast arrives, logging that
 * activity's class name first.
 */
package com.calnoto.weibo.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;

/**
 * @description 关闭Activity
 */
public class ExitReceiver extends BroadcastReceiver {

	public static final String EXIT_ACTION = "EXIT_ACTION";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The context is cast to BaseActivity, so registering it on any other context throws
		// ClassCastException on receipt.
		LogUtil.d("ExitReceiver baseFragmentActivity:"+((BaseActivity) context).getClass().getSimpleName());
		((Activity) context).finish();
	}

}
