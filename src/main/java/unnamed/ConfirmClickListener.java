/*
 * Positive-button handler for the removal dialog. It first writes false under the plugin's
 * preference key. It then redraws the plugin activity in its unbound state, reaching that activity
 * through the long-click listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.PluginActivtiy;

final class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final LongClickDialogListener listener;

  ConfirmClickListener(LongClickDialogListener paramLongClickDialogListener)
  {
    this.listener = paramLongClickDialogListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    PluginActivtiy.getPreferences(this.listener.activity).putBoolean("com.calnoto.activity_微直播", false);
    PluginActivtiy.showUnboundState(this.listener.activity);
  }
}
