/*
 * Shows a short toast saying that setting the user group failed whenever the save request for
 * SettingGroupActivity errors out; nothing else is done.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SettingGroupActivity;

public final class SettingGroupErrorListener
  implements Response.ErrorListener
{
  final SettingGroupActivity activity;

  public SettingGroupErrorListener(SettingGroupActivity paramSettingGroupActivity)
  {
    this.activity = paramSettingGroupActivity;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    // Same message SettingGroupSaveListener shows when the response cannot be parsed.
    Toast.makeText(this.activity, "设置用户分组失败!", Toast.LENGTH_SHORT).show();
  }
}
