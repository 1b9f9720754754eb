/*
 * Forwards each click on its view to the activity's switchCameraIfNeeded and does nothing else.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;

public final class VideoControlClickListener implements View.OnClickListener {
    final MediaVideoActivity activity;

    public VideoControlClickListener(final MediaVideoActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(final View v) {
        MediaVideoActivity.switchCameraIfNeeded(activity);
    }
}
