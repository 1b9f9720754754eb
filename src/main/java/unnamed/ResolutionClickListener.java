/*
 * Copies the chosen resolution text into the full-screen player's quality view, then closes the
 * quality popup if it is showing, resetting the style and clearing the reference.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.player.FullVideoActivity;

public final class ResolutionClickListener
  implements View.OnClickListener
{
  final FullVideoActivity activity;
  final TextView textView;

  public ResolutionClickListener(FullVideoActivity fullVideoActivity, TextView view)
  {
    this.activity = fullVideoActivity;
    this.textView = view;
  }

  public final void onClick(View view)
  {
    // The text comes from the option given at construction; the clicked view itself is not read.
    FullVideoActivity.getQualityView(this.activity).setText(this.textView.getText());
    if ((FullVideoActivity.getPopupWindow(this.activity) != null) && (FullVideoActivity.getPopupWindow(this.activity).isShowing()))
    {
      FullVideoActivity.resetQualityStyle(this.activity);
      FullVideoActivity.getPopupWindow(this.activity).dismiss();
      FullVideoActivity.clearPopupWindow(this.activity);
    }
  }
}
