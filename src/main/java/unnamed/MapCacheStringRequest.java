/*
 * String request with method code 1 that sends its params map through getParams. Its cache key is
 * derived from a base string plus those same params.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.Map;

public final class MapCacheStringRequest extends StringRequest
{
  final String cacheKeyBase;
  final Map params;

  public MapCacheStringRequest(String paramString1, Response.Listener paramListener, Response.ErrorListener paramErrorListener, String paramString2, Map paramMap)
  {
    super(1, paramString1, paramListener, paramErrorListener);
    this.cacheKeyBase = paramString2;
    this.params = paramMap;
  }

  public final String getCacheKey()
  {
    // The key is built on the first call and stored in mCacheUrlKey. Later calls return the stored
    // key even if the map has changed since.
    if (this.mCacheUrlKey == null)
      this.mCacheUrlKey = VolleyTools.generateCacheUrlKey(this.cacheKeyBase, this.params);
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
