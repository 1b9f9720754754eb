/*
 * Toggles the like on a live comment post by sending a request to the cancel or praise endpoint,
 * chosen by the post's current like state. The response goes, with the tapped view, to
 * LivePraiseResponseListener, which updates the post and the view.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.LiveCommentAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.HashMap;

public final class LivePraiseClickListener
  implements View.OnClickListener
{
  final LiveCommentAdapter adapter;
  final ArrayOfVMicroBlog blog;

  public LivePraiseClickListener(LiveCommentAdapter paramLiveCommentAdapter, ArrayOfVMicroBlog paramArrayOfVMicroBlog)
  {
    this.adapter = paramLiveCommentAdapter;
    this.blog = paramArrayOfVMicroBlog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A user id of 0 is treated as logged out: the login prompt is shown and no request is sent.
    if (MainConstants.getAccount().getUserId() == 0)
    {
      UIUtils.loginAttention(LiveCommentAdapter.getActivity(this.adapter));
      return;
    }
    // A missing post or a non-positive id sends no request.
    if ((this.blog == null) || (this.blog.getId() <= 0))
      return;
    HashMap localHashMap = new HashMap();
    // The id is sent as a string under tid, along with the account's access token.
    localHashMap.put("tid", "" + this.blog.getId());
    localHashMap.put("api_key", "YOUR_API_KEY");
    localHashMap.put("access_token", MainConstants.getAccount().getAccess_token());
    String str;
    // A liked post goes to the cancel url and any other post to the praise url. The flag itself
    // changes only after a successful response.
    if (this.blog.isCurrentLike())
      str = UrlConstants.URL_STATUSES_PRAISE_CANCEL;
    else
      str = UrlConstants.URL_STATUSES_PRAISE;
    LogUtil.i("LiveCommend_isCurrentLike_statuesUrl: " + str + "/ " + this.blog.isCurrentLike());
    VolleyTools.requestString(str, localHashMap, new LivePraiseResponseListener(this, paramView), null);
  }
}
