/*
 * Tracks school wheel scrolling through the activity's photoChanged flag. The flag is true while
 * scrolling and false at the end, when the dependent wheel is refilled once.
 */
package unnamed;

import com.calnoto.kankan.wheel.widget.OnWheelScrollListener;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class SchoolWheelScrollListener implements OnWheelScrollListener {

	final EditorUserActivity activity;
	final WheelView firstWheel;
	final WheelView secondWheel;

	public SchoolWheelScrollListener(EditorUserActivity activity,
			WheelView firstWheel, WheelView secondWheel) {
		this.activity = activity;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
		
		EditorUserActivity.setPhotoChanged(activity, true);
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		
		EditorUserActivity.setPhotoChanged(activity, false);
		// firstWheel is the wheel that gets refilled, and secondWheel's current item selects the
		// university entry. This matches the changed listener's call with the new value.
		EditorUserActivity.updateSubWheel(activity, firstWheel, EditorUserActivity.getUniversityList(activity),
				secondWheel.getCurrentItem());
	}
}
