/*
 * Maps the chosen font-size radio button to a code: 0 large, 1 medium, 2 otherwise. The code is
 * stored in a shared static and saved to preferences.
 */
package unnamed;

import android.widget.RadioGroup;

import com.calnoto.weibo.FontSizeActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.PreferencesUtils;

public final class FontSizeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FontSizeActivity activity;

    public FontSizeCheckListener(final FontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (checkedId == activity.largeFontButton.getId()) {
            MainConstants.FONT_SIZE = 0;
        } else if (checkedId == activity.mediumFontButton.getId()) {
            MainConstants.FONT_SIZE = 1;
        } else {
            MainConstants.FONT_SIZE = 2;
        }
        // The static is set before saving, so code that reads it sees the new size at once; it is
        // stored as a long.
        new PreferencesUtils(activity).putLong("font_size", MainConstants.FONT_SIZE);
    }
}
