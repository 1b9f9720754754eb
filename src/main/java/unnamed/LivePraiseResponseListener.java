/*
 * Applies a successful like or unlike answer to the post held by the click listener. It flips the
 * like flag, adjusts the like count, swaps the button image and writes both values to the local
 * blog table. A null body, a parse failure, an error info or a false result leaves everything
 * unchanged.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.ContentValues;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.adapter.LiveCommentAdapter;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

final class LivePraiseResponseListener
  implements Response.Listener
{
  final LivePraiseClickListener praiseClickListener;
  final View praiseView;

  LivePraiseResponseListener(LivePraiseClickListener paramLivePraiseClickListener, View paramView)
  {
    this.praiseClickListener = paramLivePraiseClickListener;
    this.praiseView = paramView;
  }

  @Override
  public final void onResponse(Object paramObject, Request paramRequest)
  {
    LogUtil.i("LiveCommend_iv_praise_arg0 :" + paramObject);
    if (paramObject == null)
      return;
    BooleanBean localBooleanBean;
    try
    {
      // A parse error is printed and then treated like a missing result.
      localBooleanBean = ParserJson.parseBoolean(paramObject.toString(), "result");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      localBooleanBean = null;
    }
    if ((localBooleanBean == null) || (localBooleanBean.getErrorInfo() != null) || (!localBooleanBean.getBolean()))
      return;
    ContentValues localContentValues = new ContentValues();
    // The stored flag is taken before the flip: 0 when the post was liked, 1 when it was not.
    localContentValues.put("blogcurrentlike", Integer.valueOf(this.praiseClickListener.blog.isCurrentLike() ? 0 : 1));
    if (this.praiseClickListener.blog.isCurrentLike())
    {
      LogUtil.i("LiveCommend_isCurrentLike_onResponse_if: " + this.praiseClickListener.blog.isCurrentLike());
      // For example, a liked post with count 5 drops to 4 and shows the off image; a count of 0
      // stays 0.
      if (this.praiseClickListener.blog.getLikeCount() > 0)
        this.praiseClickListener.blog.setLikeCount(this.praiseClickListener.blog.getLikeCount() - 1);
      this.praiseView.setBackgroundResource(R.drawable.img_praise_off);
    }
    else
    {
      LogUtil.i("LiveCommend_isCurrentLike_onResponse_else: " + this.praiseClickListener.blog.isCurrentLike());
      // An unliked post with count 5 rises to 6 and shows the on image; a negative count is left
      // as it is.
      if (this.praiseClickListener.blog.getLikeCount() >= 0)
        this.praiseClickListener.blog.setLikeCount(this.praiseClickListener.blog.getLikeCount() + 1);
      this.praiseView.setBackgroundResource(R.drawable.img_praise_on);
    }
    // The flip must come after the branch above, which is chosen on the old state.
    this.praiseClickListener.blog.setCurrentLike(!this.praiseClickListener.blog.isCurrentLike());
    localContentValues.put("bloglikecount", Integer.valueOf(this.praiseClickListener.blog.getLikeCount()));
    // The row is matched by blogid written as a string, and the count stored is the adjusted one.
    DB.getInstance(LiveCommentAdapter.getActivity(this.praiseClickListener.adapter)).update("blog", localContentValues, "blogid=?", new String[] { "" + this.praiseClickListener.blog.getId() });
  }
}
