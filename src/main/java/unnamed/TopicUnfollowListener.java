/*
 * Handles the response to unfollowing the topic shown in TopicActivity. The request is logged, and
 * the JSON response's "result" flag is parsed. With no error info and a true flag, the topic is
 * marked as not followed and a success toast shows. A payload carrying error info shows a generic
 * failure toast. A parse failure or a false flag shows nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicUnfollowListener
  implements Response.Listener
{
  final TopicActivity activity;

  public TopicUnfollowListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onResponse(Object paramObject, Request paramRequest)
  {
    JSONObject localJSONObject = (JSONObject)paramObject;
    // The request, not the response, is what gets logged, before parsing starts.
    LogUtil.e("onResponse = " + paramRequest.toString());
    BooleanBean localBooleanBean;
    try
    {
      localBooleanBean = ParserJson.parseBoolean(localJSONObject.toString(), "result");
    }
    catch (JSONException localJSONException)
    {
      // JSON errors are only logged, and the null result skips all user feedback.
      localJSONException.printStackTrace();
      localBooleanBean = null;
    }
    if (localBooleanBean != null)
    {
      if (localBooleanBean.getErrorInfo() == null)
      {
        if (localBooleanBean.getBolean())
          if (localBooleanBean.getErrorInfo() != null)
          {
            if (!localBooleanBean.getErrorInfo().dealError(this.activity))
              this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_topic_cancel));
          }
          else
          {
            // Only this path clears the follow state; every other path leaves it unchanged.
            TopicActivity.getTopicBlog(this.activity).setFollow(false);
            Toast.makeText(TopicActivity.getContext(this.activity), R.string.topic_cancel_successful, Toast.LENGTH_SHORT).show();
          }
      }
      else
        Toast.makeText(TopicActivity.getContext(this.activity), R.string.exception_operate, Toast.LENGTH_SHORT).show();
    }
  }
}
