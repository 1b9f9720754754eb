/*
 * Click handler that clears the share cache, dismisses the popup window and then opens
 * MainNewActivity with the boolean extra isNite set to true.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.utils.LogUtil;

/**
 * deleteTv的onClick方法
 *
 */
public final class DeleteTvClickListener implements View.OnClickListener {
	final NineShootShareActivity activity;

	public DeleteTvClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NineShootShareActivity.clearShareCache(activity);
		NineShootShareActivity.dismissPopupWindow(activity);
		Intent intent = new Intent(activity, MainNewActivity.class);
		LogUtil.i("deleteTv.setOnClickListener_if : " + intent);
		Bundle bundle1 = new Bundle();
		bundle1.putBoolean("isNite", true);
		intent.putExtras(bundle1);
		// The current activity is not finished here; this handler only starts the new screen.
		activity.startActivity(intent);

	}
}
