/*
 * On each touch down, moves focus to the window's decor view. Returning false leaves the event for
 * the touched view to handle as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.EditorUserActivity;

public final class TouchHideKeyboardListener implements View.OnTouchListener {

	final EditorUserActivity activity;

	public TouchHideKeyboardListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			EditorUserActivity.requestFocusOn(activity, activity.getWindow().getDecorView());
		}
		
		return false;
	}
}
