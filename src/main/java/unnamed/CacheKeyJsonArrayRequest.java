/*
 * JSON array request whose cache key is the string passed last to the constructor. The key is
 * returned as given and is never computed from the URL.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

public final class CacheKeyJsonArrayRequest extends JsonArrayRequest
{
  final String cacheKey;

  public CacheKeyJsonArrayRequest(String paramString1, Response.Listener paramListener, Response.ErrorListener paramErrorListener, String paramString2)
  {
    super(paramString1, paramListener, paramErrorListener);
    this.cacheKey = paramString2;
  }

  public final String getCacheKey()
  {
    return this.cacheKey;
  }
}
