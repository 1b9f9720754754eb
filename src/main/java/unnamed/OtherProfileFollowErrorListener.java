/*
 * Volley error callback for a follow request from OtherProfileActivity. It only shows a short
 * toast and changes no profile state.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.OtherProfileActivity;

/**
 * On a network or server error, shows the same toast the response listener shows when a follow
 * fails.
 */
public final class OtherProfileFollowErrorListener
  implements Response.ErrorListener
{
  final OtherProfileActivity activity;

  public OtherProfileFollowErrorListener(OtherProfileActivity paramOtherProfileActivity)
  {
    this.activity = paramOtherProfileActivity;
  }

  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    // The error and the request are both ignored, so every kind of failure gives the same message.
    Toast.makeText(this.activity, R.string.follow_create_failed, Toast.LENGTH_SHORT).show();
  }
}
