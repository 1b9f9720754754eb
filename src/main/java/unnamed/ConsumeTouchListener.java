/*
 * Attached as a touch listener on the video screen, it returns true for each event, so the view's
 * own touch handling and click detection never run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;

public final class ConsumeTouchListener implements View.OnTouchListener {
    final MediaVideoActivity activity;

    public ConsumeTouchListener(final MediaVideoActivity activity2) {
        this.activity = activity2;
    }

    // Swallows every touch event on the view.
    public final boolean onTouch(final View v, final MotionEvent motionEvent) {
        return true;
    }
}
