/*
 * Touch listener that, on a drag, swaps the emotion panel for the soft keyboard and hides the
 * options panel. Only ACTION_MOVE is acted on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;

public final class KeyboardTouchListener implements View.OnTouchListener {

    final DetailPriMsgActivity activity;

    public KeyboardTouchListener(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (DetailPriMsgActivity.getEmotionView(activity).getVisibility() == View.VISIBLE) {
					// The keyboard is shown before the panel is hidden and the switch icon is
					// reset to its emotion image.
					activity.showKeyboard();
					DetailPriMsgActivity.hideEmotionPanel(activity);
					DetailPriMsgActivity.getEmotionSwitch(activity).setImageResource(R.drawable.btn_emotion_bg);
				}
				if (DetailPriMsgActivity.getOptionsPanel(activity).getVisibility() == View.VISIBLE) {
					DetailPriMsgActivity.getOptionsPanel(activity).setVisibility(View.GONE);
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
