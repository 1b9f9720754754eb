/*
 * Forwards adapter data events to the wheel view: a change calls invalidateWheel(false), and an
 * invalidation calls invalidateWheel(true).
 */
package unnamed;

import android.database.DataSetObserver;

import com.calnoto.kankan.wheel.widget.WheelView;

/**
 * Wheel view data observer
 */
public final class WheelDataObserver extends DataSetObserver {
	final WheelView wheelView;

	public WheelDataObserver(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void onChanged() {
		wheelView.invalidateWheel(false);
	}

	@Override
	public final void onInvalidated() {
		wheelView.invalidateWheel(true);
	}
}
