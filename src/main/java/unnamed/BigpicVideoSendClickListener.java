/*
 * Gates the shoot screen on MiscUtils.getCPUInfo. Above 6, it starts MediaVideoActivity with
 * fromWhere 1; otherwise it shows the low_memory_warming toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.utils.MiscUtils;

/**
 * Opens the camera to shoot a video, on devices with enough CPU cores, like the other shoot
 * buttons.
 */
public final class BigpicVideoSendClickListener implements View.OnClickListener {

	final BigpicVideoAdapter adapter;

	public BigpicVideoSendClickListener(BigpicVideoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The comparison is strict. A value of exactly 6 takes the warning branch, and a value of
		// 7 opens the camera.
		if (MiscUtils.getCPUInfo() > 6) {
			Intent intent = new Intent(BigpicVideoAdapter.getContext(adapter), MediaVideoActivity.class);
			intent.putExtra("fromWhere", 1);
			BigpicVideoAdapter.getContext(adapter).startActivity(intent);
		} else {
			Toast.makeText(BigpicVideoAdapter.getContext(adapter), R.string.low_memory_warming,
					Toast.LENGTH_SHORT).show();
		}
	}
}
