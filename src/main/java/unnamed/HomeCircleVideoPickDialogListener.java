/*
 * Dialog item handler for HomeCircleFragment's video choice, matching
 * CircleVideoPickDialogListener. Item 0 starts a content picker whose result returns to the
 * fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.HomeCircleFragment;

/**
 * Lets the user pick a video for HomeCircleFragment.
 * 
 */
public final class HomeCircleVideoPickDialogListener implements DialogInterface.OnClickListener {

	final HomeCircleFragment fragment;

	public HomeCircleVideoPickDialogListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int ndex) {
		Intent intent;
		// Only choice 0 acts: it picks any video and returns with request code 4. Other choices do
		// nothing.
		switch (ndex) {
		case 0:
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			// The wildcard MIME type accepts any video format the picking app offers.
			intent.setType("video/*");
			fragment.startActivityForResult(intent, 4);
			break;
		}
	}
}
