/*
 * Click listener for the live playback top bar. Its handler does nothing, and the stored activity
 * reference is its only field.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.NetLiveDetailsAct;

/**
 * Setting this listener makes the view clickable, so taps stop here instead of reaching views
 * underneath.
 */
public final class NetLiveDetailsPlayTopBarClickListener implements View.OnClickListener {

  final NetLiveDetailsAct liveActivity;

  public NetLiveDetailsPlayTopBarClickListener(NetLiveDetailsAct liveActivity) {
    this.liveActivity = liveActivity;
  }

  @Override
  public void onClick(View v) {
    // Just consume taps
  }

}
