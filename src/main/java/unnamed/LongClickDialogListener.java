/*
 * On a long press, shows a confirm dialog whose remove button runs ConfirmClickListener and whose
 * cancel button runs CancelClickListener; both buttons reach the plugin activity through this
 * listener's field.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.PluginActivtiy;

public final class LongClickDialogListener
  implements View.OnLongClickListener
{
  final PluginActivtiy activity;

  public LongClickDialogListener(PluginActivtiy paramPluginActivtiy)
  {
    this.activity = paramPluginActivtiy;
  }

  public final boolean onLongClick(View paramView)
  {
    new AlertDialog.Builder(this.activity).setMessage(R.string.remove_discreteness).setPositiveButton(R.string.remove, new ConfirmClickListener(this)).setNegativeButton(R.string.cancel, new CancelClickListener(this)).create().show();
    // Returning false reports the long press as not consumed, so other handling of the press can
    // still run.
    return false;
  }
}
