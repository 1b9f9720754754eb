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
   * Errors are ignored, so any refresh or load-more state is left as it is.
   */
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
  }
}
