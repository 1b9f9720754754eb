/*
 * Parses a Volley string response into an ArrayOfVMicroBlog under the "statuses" key and hands it
 * to DraftActivity. On an error payload it lets the error object deal with it and, when dealError
 * returns true, asks for a new access token. Otherwise it stores the blog on the activity and
 * posts message 1111 to uploadHandler, the code that DraftBlogSendHandler acts on.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class DraftBlogResponseListener
    implements com.android.volley.Response.Listener
{

    public DraftBlogResponseListener(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void onResponse(Object obj, Request request)
    {
        String s = (String)obj;
        // Null or empty responses are dropped. A JSON parse failure is only printed and leaves the
        // result null, so nothing further happens.
        if(s != null && !"".equals(s))
        {
            ArrayOfVMicroBlog arrayofvmicroblog = null;
            try
            {
                arrayofvmicroblog = ParserJson.parseArrayOfVMicroBlogSingle(s, "statuses");
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            if(arrayofvmicroblog != null)
                if(arrayofvmicroblog.getErrorInfo() != null)
                {
                    if(arrayofvmicroblog.getErrorInfo().dealError(activity))
                        activity.addGetAccesstokenService(activity.getString(R.string.token_failed_obtain_blog_list));
                } else
                {
                    DraftActivity.setMicroBlogs(activity, (ArrayOfVMicroBlog)null);
                    DraftActivity.setMicroBlogs(activity, arrayofvmicroblog);
                    activity.uploadHandler.sendEmptyMessage(1111);
                }
        }
    }

    final DraftActivity activity;
}
