/*
 * Handler callback that, on message code 0, sets the Sina button's Sina icon and enables Sina
 * sharing; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.R;

public final class ImageHandlerCallback implements Handler.Callback {
	final NineShootShareActivity activity;

	public ImageHandlerCallback(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			NineShootShareActivity.getSinaButton(activity).setImageResource(R.drawable.ic_pen_black_shu_sina);
			NineShootShareActivity.enableSinaShare(activity);
			break;
		default:
			break;
		}

		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
