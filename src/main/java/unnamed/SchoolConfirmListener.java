/*
 * Confirms the school picker. It stores the province and school wheel positions and derives the
 * province and school names from the university list. It then shows the school name in the text
 * view and sets it on the user.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;

public final class SchoolConfirmListener implements DialogInterface.OnClickListener {

	final EditorUserActivity activity;
	final WheelView firstWheel;
	final WheelView secondWheel;

	public SchoolConfirmListener(EditorUserActivity activity,
			WheelView firstWheel, WheelView secondWheel) {
		this.activity = activity;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		EditorUserActivity.setCollageProvinceIndex(activity,
				firstWheel.getCurrentItem()); // 记录学校省份位置
		EditorUserActivity.setCollageIndex(activity,
				secondWheel.getCurrentItem()); // 记录学校名位置

		// Saved school state is cleared after the new indexes are set and before the names are
		// recorded.
		EditorUserActivity.clearCollageSaved(activity);

		EditorUserActivity.setCollegeDraft(activity,
				EditorUserActivity.getUniversityList(activity).get(EditorUserActivity.getCollageProvinceIndex(activity))
						.getNode1()); // 暂记学校所属省份
		// The school name is looked up in the chosen province's sub-list, so the second index is
		// relative to the first.
		EditorUserActivity.setCollageName(activity,
				EditorUserActivity.getUniversityList(activity).get(EditorUserActivity.getCollageProvinceIndex(activity)).getNodes2()
						.get(EditorUserActivity.getCollageIndex(activity))); // 暂记学校名称

		EditorUserActivity.getSchoolText(activity).setText(EditorUserActivity.getCollageName(activity));
		// The user's school is copied back from the text view.
		EditorUserActivity.getUser(activity).setSchool(
				EditorUserActivity.getSchoolText(activity).getText().toString());
	}
}
