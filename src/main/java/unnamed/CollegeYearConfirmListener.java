/*
 * Confirms the enrolment year picker. It stores the wheel position, shows the resulting year, and
 * sets that year as the user's college year.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class CollegeYearConfirmListener implements DialogInterface.OnClickListener {

	final EditorUserActivity activity;
	final WheelView wheel;
	final int year;

	public CollegeYearConfirmListener(EditorUserActivity activity,
			WheelView wheel, int year) {
		this.activity = activity;
		this.wheel = wheel;
		this.year = year;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		EditorUserActivity.clearEntertimeSaved(activity);

		EditorUserActivity.setEnterYearIndex(activity, wheel.getCurrentItem());	// 记录

		// The year is computed as year minus 100 plus the index and stored through setBirthYear;
		// the text view then displays that stored string.
		EditorUserActivity.setBirthYear(activity, (year - 100 + EditorUserActivity.getEnterYearIndex(activity)) + "");	// 记录
		EditorUserActivity.getCollegeYearText(activity).setText(EditorUserActivity.getBirthYear(activity));
		// The displayed text is the decimal form of the int computed above, so Integer.parseInt
		// gives that same number back.
		EditorUserActivity.getUser(activity).setCollegeYear(
				Integer.parseInt(EditorUserActivity.getCollegeYearText(activity).getText()
						.toString()));	// 记录
	}
}
