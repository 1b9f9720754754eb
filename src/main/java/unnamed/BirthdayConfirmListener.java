/*
 * Confirms the birthday picker. It saves the three wheel positions on the activity, shows the date
 * built from them in the birthday text view, and copies that text into the user's birthday.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class BirthdayConfirmListener implements DialogInterface.OnClickListener {

	final EditorUserActivity activity;
	final WheelView yearWheel;
	final WheelView monthWheel;
	final WheelView dayWheel;
	final int birthYear;

	public BirthdayConfirmListener(EditorUserActivity activity,
			WheelView yearWheel, WheelView monthWheel, WheelView dayWheel,
			int birthYear) {
		this.activity = activity;
		this.yearWheel = yearWheel;
		this.monthWheel = monthWheel;
		this.dayWheel = dayWheel;
		this.birthYear = birthYear;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Saved birthday state is cleared before the new indexes are written.
		EditorUserActivity.clearBirthdaySaved(activity);

		EditorUserActivity.setYearIndex(activity, yearWheel.getCurrentItem()); // 记录年位置
		EditorUserActivity.setMonthIndex(activity, monthWheel.getCurrentItem()); // 记录月位置
		EditorUserActivity.setDayIndex(activity, dayWheel.getCurrentItem()); // 记录日位置

		// The year is birthYear minus 100 plus the year index. Month and day indexes start at
		// zero, so month 0 and day 4 show as 1 and 5. This gives text like Y-1-5 with no zero
		// padding.
		EditorUserActivity.getBirthdayText(activity).setText(
				(birthYear - 100 + EditorUserActivity.getYearIndex(activity)) + "-"
						+ (EditorUserActivity.getMonthIndex(activity) + 1) + "-"
						+ (EditorUserActivity.getDayIndex(activity) + 1)); // 记录年月日
		// The user's birthday is read back from the text view, so it has the same unpadded form.
		EditorUserActivity.getUser(activity).setBirthday(
				EditorUserActivity.getBirthdayText(activity).getText().toString());
	}
}
