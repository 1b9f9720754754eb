/*
 * Closes the popup, then opens the video screen with fromWhere set to 1 when MiscUtils.getCPUInfo
 * returns more than 6. Otherwise it shows a short warning toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.MiscUtils;

/**
 * @description 视频点击
 * 
 */
public final class VideoClickListener implements OnClickListener {

	final CircleFragment fragment;
	
	public VideoClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.closeBtnPopupWindow();
		// A value of exactly 6 fails this check and shows the warning instead.
		if (MiscUtils.getCPUInfo() > 6) {		
			Intent intent = new Intent(fragment, MediaVideoActivity.class);
			intent.putExtra("fromWhere", 1);
			fragment.startActivity(intent);							
			}else {
				Toast.makeText(fragment, R.string.low_memory_warming, Toast.LENGTH_SHORT).show();
			}

	}

}
