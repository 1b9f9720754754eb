/*
 * Placeholder for a loading folder cover that draws the default icon, built from the static
 * FolderAdapter.context, and holds its FolderCoverLoadTask only weakly, so getLoadImageTask
 * returns null once that task is collected.
 */
package com.calnoto.weibo.adapter;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.calnoto.weibo.R;

import java.lang.ref.WeakReference;

import unnamed.FolderCoverLoadTask;

public class FolderAdapter$LoadedDrawable extends BitmapDrawable {
	private final WeakReference taskRef;

	public FolderAdapter$LoadedDrawable(FolderCoverLoadTask loadBitmapTask) {
		super(BitmapFactory.decodeResource(FolderAdapter.context.getResources(),
				R.drawable.calnoto_global_default_icon_bg));
		taskRef = new WeakReference(loadBitmapTask);
	}

	public FolderCoverLoadTask getLoadImageTask() {
		return (FolderCoverLoadTask) taskRef.get();
	}
}
