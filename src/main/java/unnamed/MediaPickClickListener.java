/*
 * Opens the media picking dialog for the avatar. If an upload is in progress, it instead moves
 * focus to the avatar view and shows the file-uploading toast.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.MediaUtils;

public final class MediaPickClickListener implements View.OnClickListener {

	final EditorUserActivity activity;

	public MediaPickClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		if (activity.uploadListener.isUploading) {
			
			EditorUserActivity.requestFocusOn(activity, EditorUserActivity.getAvatarView(activity));
			activity.showToast(activity.getString(R.string.fileIsUploading));
		}
		else {
			
			// MediaUtils is created with argument 2 on first use and reused on later clicks.
			if (EditorUserActivity.getMediaUtils(activity) == null) {
				
				EditorUserActivity.setMediaUtils(activity, new MediaUtils(activity, 2));
			}
			
			EditorUserActivity.getMediaUtils(activity).showDialog();
		}
	}
}
