/*
 * Declares one no-argument callback, onShow, for a listener to implement.
 */
package com.calnoto.weibo.viewpic;

public  interface ViewPicture$OnBigPictureShowListener {

	public void onShow();
	
}
