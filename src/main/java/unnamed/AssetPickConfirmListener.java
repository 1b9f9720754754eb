/*
 * Handles the confirm button of the province and city picker. It reads the positions of the two
 * wheels and stores them on the activity, along with the matching province and city names. It then
 * writes the choice into the province text view. The city list comes from the chosen province's
 * entry, so the second index only has meaning relative to the first.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.kankan.wheel.widget.WheelView;
import com.calnoto.weibo.EditorUserActivity;
import com.calnoto.weibo.R;

public final class AssetPickConfirmListener implements DialogInterface.OnClickListener {

	final EditorUserActivity activity;
	final WheelView firstWheel;
	final WheelView secondWheel;

	public AssetPickConfirmListener(EditorUserActivity activity,
			WheelView firstWheel, WheelView secondWheel) {
		this.activity = activity;
		this.firstWheel = firstWheel;
		this.secondWheel = secondWheel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Clears the previously saved address before the new indexes are stored.
		EditorUserActivity.clearAddressSaved(activity);

		EditorUserActivity.setProvinceIndex(activity, firstWheel.getCurrentItem());	// 记录省份位置
		EditorUserActivity.setCityIndex(activity, secondWheel.getCurrentItem());	// 记录城市位置
		
		EditorUserActivity.setProvince(activity, EditorUserActivity.getProvinceList(activity).get(EditorUserActivity.getProvinceIndex(activity)).getNode1());	// 记录省份名
		EditorUserActivity.setCity(activity, EditorUserActivity.getProvinceList(activity).get(EditorUserActivity.getProvinceIndex(activity)).getNodes2().get(
				EditorUserActivity.getCityIndex(activity)));	// 记录城市名
		
		// If the chosen city entry equals the indefinite string resource, only the province name
		// is shown. Otherwise the province and city are joined by two spaces.
		if (EditorUserActivity.getProvinceList(activity).get(EditorUserActivity.getProvinceIndex(activity)).getNodes2().get(
				EditorUserActivity.getCityIndex(activity)).equals(activity.getString(R.string.indefinite))) {
			
			EditorUserActivity.getProvinceText(activity).setText(EditorUserActivity.getProvinceList(activity).get(
					EditorUserActivity.getProvinceIndex(activity)).getNode1());
		}
		else {
			
			EditorUserActivity.getProvinceText(activity).setText(EditorUserActivity.getProvinceList(activity).get(
					EditorUserActivity.getProvinceIndex(activity)).getNode1()
					+ "  "
					+ EditorUserActivity.getProvinceList(activity).get(EditorUserActivity.getProvinceIndex(activity)).getNodes2()
							.get(EditorUserActivity.getCityIndex(activity)));
		}
	}
}
