/*
 * Text watcher that updates the remaining-count text and its colour on the clear button after each
 * edit.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class WordCountTextWatcher implements TextWatcher {
	final NineShootShareActivity activity;

	public WordCountTextWatcher(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// 剩余可输入字数
		int remainder = (280 - StringUtils.getStrLength(NineShootShareActivity.getDefaultTag(activity) + s.toString())) / 2;
		// StringUtils.getStrLength measures the default tag plus the text. Example: a length of
		// 200 gives (280 - 200) / 2 = 40, while a length of 281 gives -1 / 2 = 0 in integer
		// division, which turns the count red.
		if (remainder <= 0) {
			NineShootShareActivity.getClearButton(activity).setTextColor(Color.RED);
		} else {
			NineShootShareActivity.getClearButton(activity).setTextColor(0xFF333333);
		}
		NineShootShareActivity.getClearButton(activity).setText((280 - StringUtils.getStrLength(NineShootShareActivity.getDefaultTag(activity) + s)) / 2 + "");
	}
}
