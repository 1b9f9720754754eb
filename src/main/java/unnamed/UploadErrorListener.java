/*
 * Receives Volley errors and ignores them, so a failed request causes no log, no retry and no
 * change to the service.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.service.UploadDataService;

public final class UploadErrorListener implements Response.ErrorListener {
    public UploadErrorListener(UploadDataService uploadDataService) {
        this.service = uploadDataService;
    }

    final UploadDataService service;

    @Override
    public final void onErrorResponse(VolleyError arg0, Request req) {
    }
}
