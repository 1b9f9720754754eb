/*
 * Logs each Volley error it receives as an error-level line and does nothing else, so a failed
 * request causes no retry and no change to the service.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.service.BackstageService;
import com.calnoto.weibo.utils.LogUtil;

public final class PushErrorListener implements Response.ErrorListener {
    public PushErrorListener(BackstageService backstageService) {
        this.service = backstageService;
    }

    final BackstageService service;

    @Override
    public final void onErrorResponse(VolleyError arg0, Request req) {
        // VolleyError.toString gives the exception class and message only, so the log line carries
        // no request details.
        LogUtil.e(arg0.toString());
    }
}
