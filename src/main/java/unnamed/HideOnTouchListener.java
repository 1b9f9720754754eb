/*
 * Touch listener that hides the emotion panel and resets the emotion button icon on each
 * finger-down event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.R;

public final class HideOnTouchListener implements View.OnTouchListener {
	final NineShootShareActivity activity;

	public HideOnTouchListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent motionEvent) {

		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			NineShootShareActivity.getEmotionView(activity).setVisibility(View.GONE);
			NineShootShareActivity.getEmotionButton(activity).setImageResource(R.drawable.ic_emotion_hint);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
