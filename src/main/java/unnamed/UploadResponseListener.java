/*
 * Parses the response and reads its boolean "result", but the value is not kept. A JSONException
 * from malformed text or a missing key is swallowed, so no outcome changes any state.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.service.UploadDataService;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadResponseListener implements Response.Listener<String> {
    public UploadResponseListener(UploadDataService uploadDataService) {
        this.service = uploadDataService;
    }

    final UploadDataService service;

    @Override
    public final void onResponse(String response, Request req) {
        try {
            new JSONObject(response).getBoolean("result");
        } catch (JSONException e) {
        }
    }
}
