/*
 * Closes the button popup. When MiscUtils.getCPUInfo returns more than 6, it opens
 * MediaVideoActivity with a "fromWhere" extra of 1; otherwise it shows a short toast from a string
 * resource.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.MiscUtils;

/**
 * Opens the video recorder from the button popup of HomeCircleFragment.
 * 
 */
public final class VideoRecordClickListener implements View.OnClickListener {

	final HomeCircleFragment fragment;

	public VideoRecordClickListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeBtnPopupWindow();
		// 点录视频时的逻辑
		int cpuNum = MiscUtils.getCPUInfo();
		// A value of 7 or more opens the recorder; 6 or less gets the toast.
		if (cpuNum > 6) {
			Intent intent = new Intent(fragment, MediaVideoActivity.class);
			intent.putExtra("fromWhere", 1);
			fragment.startActivity(intent);
		} else {
			Toast.makeText(fragment, R.string.debug_shell_access_violation,
					Toast.LENGTH_SHORT).show();
		}
	}
}
