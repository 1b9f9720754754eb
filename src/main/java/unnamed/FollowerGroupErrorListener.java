/*
 * Handles a failed follower-group request for SettingGroupActivity by closing the activity's
 * progress dialog if one exists and is showing; the error itself is not reported.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SettingGroupActivity;

public final class FollowerGroupErrorListener
  implements Response.ErrorListener
{
  final SettingGroupActivity activity;

  public FollowerGroupErrorListener(SettingGroupActivity paramSettingGroupActivity)
  {
    this.activity = paramSettingGroupActivity;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    // The null check lets this run even when the activity holds no dialog.
    if ((SettingGroupActivity.getProgressDialog(this.activity) != null) && (SettingGroupActivity.getProgressDialog(this.activity).isShowing()))
      SettingGroupActivity.getProgressDialog(this.activity).dismiss();
  }
}
