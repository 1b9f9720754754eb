/*
 * Keeps the send button in step with the input field: onTextChanged enables it when the trimmed
 * text is non-empty, and afterTextChanged disables it once the text is blank.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.DetailPriMsgActivity;

public final class InputTextWatcher implements TextWatcher {

    final DetailPriMsgActivity activity;

    public InputTextWatcher(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void afterTextChanged(Editable s) {
		// The text is read from the field itself rather than from s. Whitespace-only input such as
		// "   " trims to empty and disables sending.
		String input = DetailPriMsgActivity.getInputEditText(activity).getText().toString().trim();
		if (input != null && "".equals(input)) {
			DetailPriMsgActivity.toggleSendButton(activity, false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String input = DetailPriMsgActivity.getInputEditText(activity).getText().toString().trim();
		if (input != null && !"".equals(input)) {
			DetailPriMsgActivity.toggleSendButton(activity, true);
		}
	}

}
