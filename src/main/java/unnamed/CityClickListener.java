/*
 * Handles a tap on the city row of the user editor: moves focus to the city layout, then opens the
 * city selector through citySelecotr.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

public final class CityClickListener implements View.OnClickListener {
	final EditorUserActivity activity;
	
	public CityClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		EditorUserActivity.requestFocusOn(activity, EditorUserActivity.getCityLayout(activity));
		activity.citySelecotr();	
	}
}
