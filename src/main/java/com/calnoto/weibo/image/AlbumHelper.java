/*
 * Keeps one shared helper that reads every image row from the media store and groups the paths
 * into PhotoFolder entries keyed by bucket id. init must give it a Context before the first read.
 * The grouped list is cached until a refresh is asked for.
 */
package com.calnoto.weibo.image;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calnoto.weibo.bean.PhotoFolder;
import com.calnoto.weibo.bean.PicAttachment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 读取系统媒体库中的图片，按相册（bucket）分组。
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private Context context;
	private List folderList = null;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first Context is kept; later calls change nothing.
		if (this.context == null) {
			this.context = context;
		}
	}

	/**
	 * Folders in the order their newest picture was taken, each with its pictures newest first.
	 * The media store is read again when refresh is true or nothing was read yet.
	 */
	public List getImagesBucketList(boolean refresh) {
		// The same cached list object is returned until refresh is true.
		if (refresh || folderList == null) {
			folderList = buildImagesBucketList();
		}
		return folderList;
	}

	private List buildImagesBucketList() {
		LinkedHashMap<String, PhotoFolder> buckets = new LinkedHashMap<String, PhotoFolder>();
		String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = null;
		try {
			// Rows come newest-modified first, and the LinkedHashMap keeps buckets in first-seen
			// order, which produces both the folder order and the picture order.
			cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				// Indexes 0, 1 and 2 follow the order of columns.
				String path = cursor.getString(0);
				if (path == null) {
					continue;
				}
				String bucketId = cursor.getString(1);
				PhotoFolder folder = buckets.get(bucketId);
				if (folder == null) {
					folder = new PhotoFolder();
					// The folder name is taken from the bucket's first, newest row.
					folder.setFolderName(cursor.getString(2));
					folder.setFilePaths(new ArrayList());
					buckets.put(bucketId, folder);
				}
				PicAttachment image = new PicAttachment();
				image.setPath(path);
				folder.getFilePaths().add(image);
			}
		} catch (Exception e) {
			// A failure, including a null Context when init was never called, is logged and the
			// folders built so far are returned; a null cursor gives an empty list.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return new ArrayList(buckets.values());
	}
}
