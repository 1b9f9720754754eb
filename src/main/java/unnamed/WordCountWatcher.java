/*
 * Keeps the remaining-count label of the profile editor current as text is typed, and recolours it
 * when none remain; only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.ExtraProfileActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class WordCountWatcher implements TextWatcher {
	final ExtraProfileActivity activity;
	
	public WordCountWatcher(ExtraProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The difference is halved with integer division, which truncates toward zero: a max of 40
		// and a length of 35 give 2, while a length of 41 gives -1/2 = 0, so the zero-or-below
		// colour applies.
		int wordCount = (ExtraProfileActivity.getMaxLength(activity) - StringUtils.getStrLength(s.toString())) / 2;
		
		if (wordCount <= 0) {
			ExtraProfileActivity.getRemainingCountText(activity).setTextColor(0xffdc7979);
		} else {
			ExtraProfileActivity.getRemainingCountText(activity).setTextColor(0xff333333);
		}
		
		ExtraProfileActivity.getRemainingCountText(activity).setText(String.valueOf(wordCount));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) { }
}
