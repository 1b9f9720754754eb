/*
 * ScrollView that skips the focus request when the newly focused view is a CustomGridView or
 * CustomListView. Because of this it does not scroll itself to bring that view into sight.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
	

	
	@Override
	public void requestChildFocus(View child, View focused) {
		
		if(focused instanceof CustomGridView||focused instanceof CustomListView){
			return;
		}
		super.requestChildFocus(child, focused);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

}
