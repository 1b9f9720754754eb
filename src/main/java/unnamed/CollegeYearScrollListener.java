/*
 * Stores the enrolment year wheel's value on the activity each time scrolling finishes. Scroll
 * starts are ignored.
 */
package unnamed;

import com.calnoto.kankan.wheel.widget.OnWheelScrollListener;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class CollegeYearScrollListener implements OnWheelScrollListener {

	final EditorUserActivity activity;
	final int year;
	final WheelView wheel;

	public CollegeYearScrollListener(EditorUserActivity activity, int year,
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
		
		// Uses the same mapping as the confirm listener: item 0 is year minus 100 and item 100 is
		// year. The value is saved as a string through setBirthYear.
		EditorUserActivity.setBirthYear(activity, "" + (year - 100 + this.wheel.getCurrentItem()));	// 滚动时，记录
	}
}
