/*
 * Refills the dependent wheel from the university list when the watched wheel's position changes.
 */
package unnamed;

import com.calnoto.kankan.wheel.widget.OnWheelChangedListener;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class SchoolWheelChangedListener implements OnWheelChangedListener {

	final EditorUserActivity activity;
	final WheelView wheel;

	public SchoolWheelChangedListener(EditorUserActivity activity,
			WheelView wheel) {
		this.activity = activity;
		this.wheel = wheel;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		
		// While a scroll listener has set the photoChanged flag, changes are skipped. The
		// scroll-finish handler then calls updateSubWheel once, instead of on every item passed.
		if (!EditorUserActivity.isPhotoChanged(activity)) {
			
			EditorUserActivity.updateSubWheel(activity, this.wheel, EditorUserActivity.getUniversityList(activity), newValue);
		}
	}
}
