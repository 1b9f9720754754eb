/*
 * Links a seek bar to the drawing paint: each progress change sets the stroke width to the
 * progress value and shows that number in the hint view.
 */
package unnamed;

import static com.calnoto.weibo.TuYaActivity.getHintView;
import static com.calnoto.weibo.TuYaActivity.getPaint;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.calnoto.weibo.TuYaActivity;

public final class TuYaStrokeSeekBarListener implements OnSeekBarChangeListener {

	final TuYaActivity activity;

	public TuYaStrokeSeekBarListener(TuYaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is used as-is, so 0 gives a stroke width of 0, which Paint draws as a hairline;
		// user and programmatic changes are treated alike.
		getPaint(activity).setStrokeWidth((float) progress);
		getHintView(activity).setText(String.valueOf(progress));

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
