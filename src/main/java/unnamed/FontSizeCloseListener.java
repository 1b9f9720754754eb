/*
 * Closes the font-size screen when its close control is clicked.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.FontSizeActivity;

public final class FontSizeCloseListener implements View.OnClickListener {
    final FontSizeActivity activity;

    public FontSizeCloseListener(final FontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Choices are saved as soon as a button is checked, so closing needs no save step.
        activity.finish();
    }
}
