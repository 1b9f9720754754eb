/*
 * Stores the day of the month chosen on the day wheel each time its scrolling finishes.
 */
package unnamed;

import com.calnoto.kankan.wheel.widget.OnWheelScrollListener;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class DayWheelScrollListener implements OnWheelScrollListener {

	final EditorUserActivity activity;
	final WheelView wheel;

	public DayWheelScrollListener(EditorUserActivity activity, WheelView wheel) {
		this.activity = activity;
		this.wheel = wheel;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		
		// Items start at zero, so item 0 is stored as "1" and item 30 as "31". The wheel given to
		// the constructor is read, not the callback argument.
		EditorUserActivity.setBirthDay(activity, (this.wheel.getCurrentItem() + 1) + "");	// 滚动时，记录
	}
}
