/*
 * Makes exact-size thumbnails of local image files, using a bounds-only pass to choose a sample
 * size before the real decode.
 */
package com.calnoto.weibo.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import java.io.File;

/**
 * 本地图片缩略图
 */
public class BitmapUtilities {

	/**
	 * Decodes the file at a reduced sample size, then crops and scales it to exactly width x
	 * height. A missing or unreadable file gives null.
	 */
	public static Bitmap getBitmapThumbnail(String path, int width, int height) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The largest power of two that still leaves both sides at least the requested size.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			// For example, a 4000x3000 file asked for at 200x150 doubles the sample up to 16,
			// which decodes to 250x187; it stops there because 32 would give only 125 wide.
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// A file BitmapFactory cannot read leaves sample at 1 and makes this decode return null.
		if (bitmap == null) {
			return null;
		}
		// The centre is cropped to the requested aspect and scaled, and the intermediate decoded
		// bitmap is recycled.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}
}
