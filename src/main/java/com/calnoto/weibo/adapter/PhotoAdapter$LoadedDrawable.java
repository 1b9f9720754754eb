/*
 * A placeholder drawable that shows the default photo background while a LoadImageTask runs. It
 * holds the task through a weak reference so PhotoAdapter can find the task bound to an ImageView.
 */
package com.calnoto.weibo.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.calnoto.weibo.R;

import java.lang.ref.WeakReference;

import unnamed.LoadImageTask;

public class PhotoAdapter$LoadedDrawable extends BitmapDrawable {

	private final WeakReference taskRef;

	public PhotoAdapter$LoadedDrawable(LoadImageTask loadImageTask) {
		
		// Decoded through the static PhotoAdapter.context, which must already be set.
		super(BitmapFactory.decodeResource(PhotoAdapter.context
				.getResources(), R.drawable.bg_photo_default));
		taskRef = new WeakReference(loadImageTask);
	}

	public LoadImageTask getLoadImageTask() {
		return (LoadImageTask) taskRef.get();
	}

}
