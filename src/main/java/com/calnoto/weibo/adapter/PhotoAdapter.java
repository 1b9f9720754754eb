/*
 * Fills a grid with photo thumbnails, optionally followed by one extra cell that shows a camera
 * background or, when type is 1, hides its image. Thumbnails load in the background.
 * showImageBitmap puts a LoadedDrawable holding a new LoadImageTask into the ImageView, which lets
 * a later bind of the same view find that task and cancel it if it targets a different URL.
 * getBitmapFromUrl builds 80x80 thumbnails through the cache map in AlbumActivity. Selection
 * markers follow AlbumActivity.selected, and the views of selected photos are recorded in
 * AlbumActivity.tempMap.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.PicAttachment;
import com.calnoto.weibo.image.BitmapUtilities;

import java.util.List;

import unnamed.LoadImageTask;

public class PhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Static, so it is shared by all instances and read by LoadedDrawable. Each constructor
	 * overwrites it.
	 */
	static Context context = null;
	private List photos = null;
	private boolean selectable;						// 用于判断是否显示选择标志
	private boolean showAddButton;					// 是否显示添加按钮
	private int thumbWidth = 80, thumbHeight = 80;	// 缩略图宽高
	/**
	 * Reassigned on every getView call, so it refers only to the row currently being bound.
	 */
	GridViewHolder holder = null;
	private int type = 0;

	public PhotoAdapter(Context context) {
		this.context = context;
	}

	public PhotoAdapter(Context context, List photos, boolean selectable,
			boolean showAddButton, int type) {
		this.context = context;
		this.photos = photos;
		this.selectable = selectable;
		this.showAddButton = showAddButton;
		inflater = LayoutInflater.from(context);
	    this.type=type;
	}

	@Override
	public int getCount() {

		// The add button takes one extra slot after the photos. For example, 3 photos give 4
		// cells, where positions 0 to 2 are photos and 3 is the add cell.
		return showAddButton ? photos.size() + 1 : photos.size();
	}

	@Override
	public Object getItem(int position) {

		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {

			holder = new GridViewHolder();
			view = inflater.inflate(R.layout.photo_item, null);

			holder.thumbnailIV = (ImageView) view
					.findViewById(R.id.photo_item_thumb_iv);
			holder.selecteTag = (ImageView) view
					.findViewById(R.id.photo_item_selectetag_iv);

			view.setTag(holder);

		} else {
			holder = (GridViewHolder) view.getTag();
		}

		// position equals photos.size() only for the extra add cell.
		if (position != photos.size()) {
			PicAttachment photo = (PicAttachment) photos.get(position);

			if (selectable) {
				// A photo is marked only when it is flagged as selected and is also a key in
				// AlbumActivity.selected. Its view is then stored in tempMap under that photo.
				if (photo.isSelected() && AlbumActivity.selected.containsKey(photo)) {
					AlbumActivity.tempMap.put(photo, view);
					holder.selecteTag.setBackgroundResource(R.drawable.album_selected_tag);
				} else {
					// Removes any marker left on a recycled view.
					holder.selecteTag.setBackgroundResource(0);
				}
			} else {
				holder.selecteTag.setVisibility(View.GONE);
			}
			
			// Restores the visibility and background that the add cell may have changed when this
			// view was recycled from it.
			holder.thumbnailIV.setVisibility(View.VISIBLE);
			holder.thumbnailIV.setBackgroundResource(0);
			String url = photo.getGoodPath();
			showImageBitmap(url, holder.thumbnailIV);
			
		} else {
		
			
			if(type==1)
			{
				holder.thumbnailIV.setVisibility(View.GONE);
			}
			else
			{
			holder.thumbnailIV.setBackgroundResource(R.drawable.selector_photo_camera_icon_bg);
			}
		}
		return view;
	}

	/**
	 * @param imageView
	 * @return retrieve the currently active LoadImage task associated with this
	 *         imageview, or null
	 */
	private static LoadImageTask findLoadImageTask(ImageView imageView) {

		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();

			if (drawable instanceof PhotoAdapter$LoadedDrawable) {
				PhotoAdapter$LoadedDrawable loadedDrawable = (PhotoAdapter$LoadedDrawable) drawable;
				return loadedDrawable.getLoadImageTask();
			}
		}
		return null;
	}

	public void showImageBitmap(String url, ImageView imageView) {

		// A new load starts only when the view is not already loading this same URL.
		if (cancelPotentialLoad(url, imageView)) {

			LoadImageTask loadImageTask = new LoadImageTask(this, imageView);
			PhotoAdapter$LoadedDrawable loadedDrawable = new PhotoAdapter$LoadedDrawable(loadImageTask);

			// The placeholder is set before the task starts, so findLoadImageTask can see the task
			// from the first moment.
			imageView.setImageDrawable(loadedDrawable);
			loadImageTask.execute(url);
		}
	}

	public Bitmap getBitmapFromUrl(String url) {

		// On a cache miss the thumbnail is decoded at thumbWidth by thumbHeight and stored under
		// its URL.
		Bitmap bitmap = (Bitmap) AlbumActivity.bitmapCaches.get(url);

		if (bitmap == null) {

			bitmap = BitmapUtilities.getBitmapThumbnail(url,thumbWidth,thumbHeight);
			
			AlbumActivity.bitmapCaches.put(url, bitmap);
		}
		return bitmap;
	}

	/**
	 * Cancels a running load of another url on the image view.
	 * 
	 * @param url
	 * @param imageView
	 * @return false if the url is already being loaded into the view, true otherwise
	 */
	public boolean cancelPotentialLoad(String url, ImageView imageView) {

		LoadImageTask loadImageTask = findLoadImageTask(imageView);

		if (loadImageTask != null) {
			String bitmapUrl = LoadImageTask.getUrl(loadImageTask);
			// A task for a null or different URL is cancelled and a new load is allowed. A task
			// for the same URL is left running and false is returned.
			if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
				loadImageTask.cancel(true);
			} else {
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Gives other code static access to the task bound to an ImageView.
	 */
	public static LoadImageTask getLoadImageTask2(ImageView imageView) {
		
		return findLoadImageTask(imageView);
	}
}
