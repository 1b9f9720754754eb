/*
 * List view that measures to the height of all its items, so it shows fully inside a scroll view.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 改变listview的高度为wrap，以便让它在scrollerview中高度不会被覆盖
 */
public class CustomListView extends ListView{

    public CustomListView(Context context,AttributeSet attrs){  
          super(context,attrs);  
    }  
    public CustomListView(Context context){  
          super(context);  
    }  
    public CustomListView(Context context, AttributeSet attrs, int defStyle) {    
        super(context, attrs, defStyle);   
    }   

	public void onMeasure(int widthSize, int heightSize){    

         // The incoming height spec is discarded. A large AT_MOST bound makes ListView measure
         // every child and take their total height instead of the parent's limit.
         heightSize=MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);  
       
       
         super.onMeasure(widthSize,heightSize);    
       
    }
}
