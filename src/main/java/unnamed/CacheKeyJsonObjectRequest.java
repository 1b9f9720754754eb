/*
 * JSON object request built with method code 0 and a null JSON body. Its cache key is the fixed
 * string given as the constructor's last argument.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

public final class CacheKeyJsonObjectRequest extends JsonObjectRequest
{
  final String cacheKey;

  public CacheKeyJsonObjectRequest(String paramString1, Response.Listener paramListener, Response.ErrorListener paramErrorListener, String paramString2)
  {
    super(0, paramString1, null, paramListener, paramErrorListener);
    this.cacheKey = paramString2;
  }

  public final String getCacheKey()
  {
    return this.cacheKey;
  }
}
