/*
 * Handles the response to saving group settings. The body is parsed for its "result" flag, and a
 * parse failure shows a failure toast. An error payload is passed to the error handler, and any
 * other payload closes the activity.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SettingGroupActivity;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class SettingGroupSaveListener
  implements Response.Listener
{
  final SettingGroupActivity activity;

  public SettingGroupSaveListener(SettingGroupActivity paramSettingGroupActivity)
  {
    this.activity = paramSettingGroupActivity;
  }

  @Override
  public final void onResponse(Object paramObject, Request paramRequest)
  {
    // A null response is ignored, so neither a toast nor finish happens.
    if (paramObject != null)
    {
      BooleanBean localBooleanBean;
      try
      {
        // A JSONException becomes null and leads to the failure toast.
        localBooleanBean = ParserJson.parseBoolean(paramObject.toString(), "result");
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
        localBooleanBean = null;
      }
      if (localBooleanBean == null)
      {
        Toast.makeText(this.activity, "设置用户分组失败!", Toast.LENGTH_SHORT).show();
      }
      else if (localBooleanBean.getErrorInfo() != null)
      {
        // Unhandled errors queue a token-refresh service with the save-group failure message.
        if (!localBooleanBean.getErrorInfo().dealError(this.activity))
          this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_save_group));
      }
      else
        this.activity.finish();
    }
  }
}
