/*
 * String request with method code 1 that sends a prebuilt multipart body unchanged. It reads the
 * boundary for its content type from the start of that body.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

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

  /**
   * The boundary is the body's first line without its leading "--".
   */
  public final String getBodyContentType()
  {
    String head = new String(this.body, 0, Math.min(this.body.length, 72), StandardCharsets.ISO_8859_1);
    int end = head.indexOf("\r\n");
    // A body starting with --abc and then CRLF yields boundary=abc. If there is no CRLF within the
    // first 72 bytes, the rest of those bytes is used as the boundary.
    return "multipart/form-data; boundary=" + head.substring(2, end < 0 ? head.length() : end);
  }
}
