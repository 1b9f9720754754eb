/*
 * On click it disables the option and confirm buttons and calls the activity's onNetError, so
 * neither button can be pressed until something re-enables it.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;

public final class StopRecordClickListener implements View.OnClickListener {
    final MediaVideoActivity activity;

    public StopRecordClickListener(final MediaVideoActivity activity2) {
        this.activity = activity2;
    }

    public final void onClick(final View v) {
        MediaVideoActivity.getOptionButton(activity).setEnabled(false);
        // onNetError runs between the two disables, so the option button is already off while it
        // runs.
        MediaVideoActivity.onNetError(activity);
        MediaVideoActivity.getConfirmButton(activity).setEnabled(false);
    }
}
