/*
 * Keeps the feedback screen's remaining-count label in step with the text: after each edit it
 * recomputes the count and turns the label red once nothing remains.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.FeedBackActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.StringUtils;

public final class FeedBackTextWatcher implements TextWatcher {
	final FeedBackActivity activity;
	public FeedBackTextWatcher(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Integer division halves the room left under 400. A length of 100 gives (400 - 100) / 2 =
		// 150, and 399 gives 1 / 2 = 0, which is already shown in red.
		int remainingNum = (400 - StringUtils.getStrLength(s.toString())) / 2;
		if (remainingNum <= 0) {
			activity.getRemainingText().setTextColor(Color.RED);
		} else {
			activity.getRemainingText().setTextColor(activity.getResources().getColor(R.color.gray_text));
		}
		activity.getRemainingText().setText(remainingNum + "");
	}
}
