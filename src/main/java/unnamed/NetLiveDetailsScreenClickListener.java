/*
 * Click listener for the live playback screen that delegates every tap to
 * NetLiveDetailsAct.hideControls and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.NetLiveDetailsAct;

public final class NetLiveDetailsScreenClickListener implements View.OnClickListener {

  final NetLiveDetailsAct liveActivity;

  public NetLiveDetailsScreenClickListener(NetLiveDetailsAct liveActivity) {
    this.liveActivity = liveActivity;
  }

  @Override
  public void onClick(View v) {
    // A tap on this view hides the playback controls.
    NetLiveDetailsAct.hideControls(liveActivity);
  }
}
