/*
 * Shows or hides the video screen's top panel and control bar together on each tap, using the top
 * panel's visibility as the state.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.player.VideoActivity;

/**
 * 点击后，切换部件显示状态
 *
 */
public final class VideoActivityToggleControlsListener implements View.OnClickListener{
	final VideoActivity activity;

	public VideoActivityToggleControlsListener(VideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Both GONE and INVISIBLE count as hidden; showing also restarts the hide timer and
		// refreshes the controls, while hiding does neither.
		if(VideoActivity.getTopPanel(activity).getVisibility() != View.VISIBLE) {
			VideoActivity.getTopPanel(activity).setVisibility(View.VISIBLE);
			VideoActivity.getControlBar(activity).setVisibility(View.VISIBLE);
			VideoActivity.restartControlTimer(activity);
			VideoActivity.updateControls(activity);
		}else {
			VideoActivity.getTopPanel(activity).setVisibility(View.GONE);
			VideoActivity.getControlBar(activity).setVisibility(View.GONE);
		}
	}
}
