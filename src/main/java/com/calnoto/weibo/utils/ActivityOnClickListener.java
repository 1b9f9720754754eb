package com.calnoto.weibo.utils;

import android.app.Activity;
import android.view.View;

/**
 * 所有Activity 的点击事件父类
 */
public abstract class ActivityOnClickListener implements View.OnClickListener{
	protected Activity activity;
	/**
	 * Subclasses reach the owning Activity through the protected activity field.
	 */
	public ActivityOnClickListener(Activity currentActivity){
		this.activity = currentActivity;
	}
}
