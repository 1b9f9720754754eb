/*
 * String request with method code 0 whose cache key is the constructor's last argument, returned
 * unchanged instead of being built from the URL.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class LabelKeyStringRequest extends StringRequest
{
  final String cacheKey;

  public LabelKeyStringRequest(String paramString1, Response.Listener paramListener, Response.ErrorListener paramErrorListener, String paramString2)
  {
    super(0, paramString1, paramListener, paramErrorListener);
    this.cacheKey = paramString2;
  }

  public final String getCacheKey()
  {
    return this.cacheKey;
  }
}
