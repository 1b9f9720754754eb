/*
 * Counts the remaining comment length after each edit and shows it in a label, turning the label
 * red once nothing is left.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.SendVideoCommActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class SendVideoCommTextWatcher
implements TextWatcher {
    final SendVideoCommActivity activity;

    public SendVideoCommTextWatcher(SendVideoCommActivity sendVideoCommActivity) {
        this.activity = sendVideoCommActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // remaining characters, counted in double-width units
        int remaining = 280 - StringUtils.getStrLength(editable.toString());
        // Integer division truncates toward zero. A length of 100 leaves (280 - 100) / 2 = 90, a
        // length of 281 gives -1 / 2 = 0, and 300 gives -10.
        remaining/=2;
        if (remaining <= 0) {
            // -65536 is opaque red (Color.RED) and -13421773 is opaque 0xFF333333 dark gray.
            SendVideoCommActivity.getClearView(this.activity).setTextColor(-65536);
        } else {
            SendVideoCommActivity.getClearView(this.activity).setTextColor(-13421773);
        }
        SendVideoCommActivity.getClearView(this.activity).setText(new StringBuilder().append("").append(remaining).toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
