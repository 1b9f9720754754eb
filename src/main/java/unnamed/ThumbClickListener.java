/*
 * Undoes a photo's selection in three places: its own flag, tempMap and the activity's selected
 * list. It then updates the confirm label and the grid.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.bean.PicAttachment;

/**
 * A tap on a thumbnail in the selected strip unselects that photo.
 */
public final class ThumbClickListener implements View.OnClickListener {
	final AlbumActivity activity;

	public ThumbClickListener(final AlbumActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(final View v) {
		// The thumbnail's tag must hold its PicAttachment, or the cast fails.
		PicAttachment pa = (PicAttachment) v.getTag();
		pa.setSelected(false);
		AlbumActivity.tempMap.remove(pa);
		AlbumActivity.removeSelectedPhoto(activity, pa);
		int n = AlbumActivity.selected.size();
		// With 3 photos still selected, the label reads 确认, then 3/ and MAX_PHOTO_COUNT on a
		// second line. With 0 selected it reads just 确认.
		AlbumActivity.getConfirmButton(activity).setText(n == 0 ? " 确认 " : "确认\n" + n + "/" + AlbumActivity.MAX_PHOTO_COUNT);
		// 刷新网格中的选中标志
		if (AlbumActivity.getPhotoAdapter(activity) != null) {
			AlbumActivity.getPhotoAdapter(activity).notifyDataSetChanged();
		}
	}
}
