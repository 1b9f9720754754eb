/*
 * Recomputes the day wheel whenever a wheel this listener is attached to changes. It passes all
 * three stored wheels to refreshDayWheel.
 */
package unnamed;

import com.calnoto.kankan.wheel.widget.OnWheelChangedListener;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class RegionWheelChangedListener implements OnWheelChangedListener {

	final EditorUserActivity activity;
	final WheelView firstWheel;
	final WheelView secondWheel;
	final WheelView thirdWheel;

	public RegionWheelChangedListener(EditorUserActivity activity,
			WheelView firstWheel, WheelView secondWheel, WheelView thirdWheel) {
		this.activity = activity;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
		this.thirdWheel = thirdWheel;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {

		// The changed wheel, oldValue and newValue are not used. refreshDayWheel receives the
		// three wheels held since construction, whichever one moved.
		activity.refreshDayWheel(firstWheel, secondWheel, thirdWheel);
	}
}
