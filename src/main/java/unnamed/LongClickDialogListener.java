package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.PluginActivtiy;

/**
 * A long press asks for confirmation before the plugin is shown as unbound.
 */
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
    new AlertDialog.Builder(this.activity).setMessage(2131427961).setPositiveButton(2131427962, new ConfirmClickListener(this)).setNegativeButton(2131427496, new CancelClickListener(this)).create().show();
    // Returning false leaves the long press unconsumed.
    return false;
  }
}
