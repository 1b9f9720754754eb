/*
 * Click handler for ActivitesDetailActivity that closes the activity's popup first and then opens
 * its choice dialog, both through static helpers of that activity.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.ActivitesDetailActivity;

public final class ActivitesDetailClickListener
  implements View.OnClickListener
{
  final ActivitesDetailActivity activity;

  public ActivitesDetailClickListener(ActivitesDetailActivity paramActivitesDetailActivity)
  {
    this.activity = paramActivitesDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActivitesDetailActivity.dismissPopup(this.activity);
    ActivitesDetailActivity.showChoiceDialog(this.activity);
  }
}
