/*
 * Records the birth year on the activity each time the year wheel stops scrolling. Scroll starts
 * are ignored.
 */
package unnamed;

import com.calnoto.kankan.wheel.widget.OnWheelScrollListener;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class BirthYearScrollListener implements OnWheelScrollListener {

	final EditorUserActivity activity;
	final int year;
	final WheelView wheel;

	public BirthYearScrollListener(EditorUserActivity activity, int year,
			WheelView wheel) {
		this.activity = activity;
		this.year = year;
		this.wheel = wheel;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		
		// The wheel spans a hundred years that end at year. Item 0 gives year minus 100 and item
		// 100 gives year itself, and the result is stored as a string.
		EditorUserActivity.setBirthYear(activity, ""
				+ (year - 100 + this.wheel.getCurrentItem()));	// 滚动时，记录
	}
}
