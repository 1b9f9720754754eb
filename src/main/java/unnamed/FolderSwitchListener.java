/*
 * Reuses the activity's own onClick by passing it other views, so the return button follows
 * exactly the album-button and cancel-button paths.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.R;

/**
 * The title bar's return button: from a folder's photos back to the folder list, from the folder
 * list out of the picker (as cancel).
 */
public final class FolderSwitchListener implements View.OnClickListener {
	final AlbumActivity activity;

	public FolderSwitchListener(final AlbumActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(final View v) {
		// A VISIBLE photo view is what marks that a folder's photos are showing.
		if (activity.findViewById(R.id.photo).getVisibility() == View.VISIBLE) {
			activity.onClick(activity.findViewById(R.id.album_button));
		} else {
			activity.onClick(activity.findViewById(R.id.cancel_button));
		}
	}
}
