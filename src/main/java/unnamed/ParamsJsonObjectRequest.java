/*
 * JSON object request with method code 1 and a null JSON body. It sends a params map through
 * getParams and caches under a key built from a base string and those params.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.Map;

public final class ParamsJsonObjectRequest extends JsonObjectRequest
{
  final String cacheKey;
  final Map params;

  public ParamsJsonObjectRequest(String paramString1, Response.Listener paramListener, Response.ErrorListener paramErrorListener, String paramString2, Map paramMap)
  {
    super(1, paramString1, null, paramListener, paramErrorListener);
    this.cacheKey = paramString2;
    this.params = paramMap;
  }

  public final String getCacheKey()
  {
    // The key is computed on first use and kept in mCacheUrlKey. Changes made to the map
    // afterwards do not alter it.
    if (this.mCacheUrlKey == null)
      this.mCacheUrlKey = VolleyTools.generateCacheUrlKey(this.cacheKey, this.params);
    return this.mCacheUrlKey;
  }

  /**
   * Sends the params as extended by VolleyTools.addStatParams.
   */
  protected final Map getParams()
  {
    return VolleyTools.addStatParams(this.params);
  }
}
