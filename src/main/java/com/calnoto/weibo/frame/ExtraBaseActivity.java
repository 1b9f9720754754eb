/*
 * Activity base that routes clicks to methods by name. onCreate sets the layout and runs the init
 * hooks, and subclasses map view ids to method names with bindOnClick. onClick looks up the name
 * and uses reflection to call that method, which takes a View, on the class returned by getClassz.
 * With autoBindClick set, every view fetched through findViewById gets this activity as its click
 * listener.
 */
package com.calnoto.weibo.frame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.utils.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 增加自动code绑定点击事件功能
 */
public abstract class ExtraBaseActivity extends BaseActivity {
	
	protected HashMap methodMap = null;
	
	protected boolean autoBindClick = false;
	
	public boolean isAutoBindClick() {
		return autoBindClick;
	}

	public void setAutoBindClick(boolean autoBindClick) {
		this.autoBindClick = autoBindClick;
	}

	/**
	 * 绑定一个自指定方法的点击事件，方法需要有个参数View
	 */
	protected void bindOnClick(final int resId, final String methodName) {
		// methodMap is created in onCreate, so this works only from then on, for example inside
		// initOnClick.
		methodMap.put(resId, methodName);
	}
	
	protected abstract Class getClassz();
	
	protected abstract int getContentViewResId();

	@SuppressLint("UseSparseArrays") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		methodMap = new HashMap();
		
		int resId = getContentViewResId();
		// With id 0, no layout is set and none of the init hooks run.
		if (resId != 0) {
			setContentView(resId);
			initUI();
			initComponent();
			initData();
			initOnClick();
		}
		
	}
	
	protected void initUI() { }
	
	protected void initData() { }
	
	protected void initComponent() { }
	
	protected void initOnClick() {
		
	}
	
	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (autoBindClick) {
			view.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		try {
			String methodName = (String) methodMap.get(v.getId());
			if (methodName == null) {
				return;
			}
			// getDeclaredMethod finds only methods declared on that class itself, not inherited
			// ones.
			Method method = getClassz().getDeclaredMethod(methodName, new Class[] { View.class });
			method.invoke(this, new Object[] { v });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
}
