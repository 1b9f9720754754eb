/*
 * Hides the live-details screen's playback controls on any click of the view this listener is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.NetLiveDetailsAct;

public final class LiveControlsClickListener implements View.OnClickListener {

  final NetLiveDetailsAct liveActivity;

  public LiveControlsClickListener(NetLiveDetailsAct liveActivity) {
    this.liveActivity = liveActivity;
  }

  @Override
  public void onClick(View v) {
    NetLiveDetailsAct.hideControls(liveActivity);
  }
}
