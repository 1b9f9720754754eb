/*
 * Handles the response to following the topic shown in TopicActivity. The JSON response's "result"
 * flag is parsed. With no error info and a true flag, the topic is marked as followed and a
 * success toast shows. A payload carrying error info shows a generic failure toast. A parse
 * failure or a false flag shows nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopicFollowListener
  implements Response.Listener
{
  final TopicActivity activity;

  public TopicFollowListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onResponse(Object paramObject, Request paramRequest)
  {
    // The response must be a JSONObject; any other type throws ClassCastException.
    JSONObject localJSONObject = (JSONObject)paramObject;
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
              this.activity.addGetAccesstokenService(this.activity.getString(R.string.token_failed_follow_topic));
          }
          else
          {
            // Only this path sets the topic as followed; every other path leaves its state
            // unchanged.
            TopicActivity.getTopicBlog(this.activity).setFollow(true);
            Toast.makeText(TopicActivity.getContext(this.activity), R.string.topic_follow_successful, Toast.LENGTH_SHORT).show();
          }
      }
      else
        Toast.makeText(TopicActivity.getContext(this.activity), R.string.exception_operate, Toast.LENGTH_SHORT).show();
    }
  }
}
