/*
 * Negative-button handler for the removal dialog; clicking it runs no code of its own, so the
 * dialog simply closes.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final LongClickDialogListener listener;

  CancelClickListener(LongClickDialogListener paramLongClickDialogListener)
  {
    this.listener = paramLongClickDialogListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
