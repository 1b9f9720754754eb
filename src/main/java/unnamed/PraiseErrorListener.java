package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.PraiseActivity;

public final class PraiseErrorListener
  implements Response.ErrorListener
{
  final PraiseActivity activity;

  public PraiseErrorListener(PraiseActivity paramPraiseActivity)
  {
    this.activity = paramPraiseActivity;
  }

  /**
   * Ends whichever refresh or load-more state matches the page, as an answer without a body does.
   */
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    if (PraiseActivity.getPageIndex(this.activity) != 1)
    {
      PraiseActivity.getListView(this.activity).onMoreComplete(true);
      return;
    }
    PraiseActivity.getListView(this.activity).onRefreshComplete(true);
  }
}
