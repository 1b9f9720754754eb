/*
 * Dialog item handler for the fragment's video chooser; the picked video comes back to the
 * fragment's onActivityResult under request code 4.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.CircleFragment;

/**
 * 视频选择对话框监听
 * 
 */
public final class CircleVideoPickDialogListener implements DialogInterface.OnClickListener {

	final CircleFragment fragment;
	
	public CircleVideoPickDialogListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only item 0 acts: it opens a picker for any video type with request code 4. Other items
		// do nothing here.
		switch (which) {
		case 0:			
			// ACTION_GET_CONTENT lets any app offering content of the set MIME type answer with a
			// content Uri.
			Intent intent_video = new Intent(Intent.ACTION_GET_CONTENT);	
			intent_video.setType("video/*"); 
			fragment.startActivityForResult(intent_video, 4);
			break;
		default:		
			break;
		}
	}

	
}
