package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * POST request that sends the given bytes unchanged as a multipart/form-data body; the caller
 * builds them.
 */
public final class MultipartBodyRequest extends StringRequest
{
  final byte[] body;

  public MultipartBodyRequest(String paramString, Response.Listener paramListener, Response.ErrorListener paramErrorListener, byte[] paramArrayOfByte)
  {
    super(1, paramString, paramListener, paramErrorListener);
    this.body = paramArrayOfByte;
  }

  public final byte[] getBody()
  {
    return this.body;
  }

  public final String getBodyContentType()
  {
    return "multipart/form-data";
  }
}
