/*
 * Dialog button listener that finishes the pay activity whichever button was pressed, since it
 * ignores which.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.MyLiveOrderPayActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
  final MyLiveOrderPayActivity activity;

  public FinishOnClickListener(final MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    this.activity.finish();
  }
}
