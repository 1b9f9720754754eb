/*
 * On every change, builds a Calendar whose year is the current year plus the stored wheel's
 * current item.
 */
package unnamed;

import com.calnoto.kankan.wheel.widget.OnWheelChangedListener;
import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

import java.util.Calendar;

public final class YearWheelChangedListener implements OnWheelChangedListener {

	final EditorUserActivity activity;
	final WheelView wheel;

	public YearWheelChangedListener(EditorUserActivity activity,
			WheelView wheel) {
		this.activity = activity;
		this.wheel = wheel;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// The offset is read from the stored wheel rather than newValue and is added to the year.
		// Item 0 keeps the current year and item 5 gives five years later.
		year = year + this.wheel.getCurrentItem();
		calendar.set(Calendar.YEAR, year);
	}
}
