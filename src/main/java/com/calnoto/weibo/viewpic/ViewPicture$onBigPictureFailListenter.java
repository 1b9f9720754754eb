/*
 * Declares one no-argument callback, onFail, for a listener to implement.
 */
package com.calnoto.weibo.viewpic;

public interface ViewPicture$onBigPictureFailListenter {

	public void onFail();
}
