/*
 * Answers a long press on the tourists screen with a fixed short toast.
 */
package unnamed;

import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.TouristsActivity;

public final class TouristsLongClickListener implements OnLongClickListener {

	final TouristsActivity activity;

	public TouristsLongClickListener(TouristsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Toast.makeText(activity, R.string.donottouch, Toast.LENGTH_SHORT)
				.show();
		// Returning true marks the long press as handled, so the view does no further long-press
		// handling.
		return true;
	}

}
