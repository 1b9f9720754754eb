/*
 * Dialog button handler that deletes three local files named from the activity's video bean: an
 * .flv from url, an .flv from transcodeUrl and a .jpg from urlPic. It then closes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.NineShootShareActivity;

/**
 * 删除文件的OnClickListener
 *
 */
public final class DeleteFilesClickListener implements DialogInterface.OnClickListener {
	final NineShootShareActivity activity;

	public DeleteFilesClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.deleteFile(NineShootShareActivity.getVideoBean(activity).url + ".flv");
		activity.deleteFile(NineShootShareActivity.getVideoBean(activity).transcodeUrl + ".flv");
		activity.deleteFile(NineShootShareActivity.getVideoBean(activity).urlPic + ".jpg");

		activity.finish();
	}
}
