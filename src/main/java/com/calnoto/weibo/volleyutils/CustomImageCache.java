/*
 * Adapts an LruCache keyed by URL to Volley's ImageCache, so ImageLoader can reuse decoded
 * bitmaps; with sizeOf not overridden, maxSize counts entries.
 */
package com.calnoto.weibo.volleyutils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class CustomImageCache implements ImageCache {
	private LruCache lruCache;
	
	
	public CustomImageCache(int maxSize){
		 lruCache = new LruCache<String, Bitmap>(maxSize);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return (Bitmap) lruCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
			lruCache.put(url, bitmap);
	}

}
