/*
 * Byte request with method code 0. It carries the output stream that FileWriteListener writes
 * chunks into and that FileCloseListener or FileDownloadErrorListener closes, and it returns the
 * fixed cache key from its constructor.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.BytesRequest;

import java.io.FileOutputStream;

public final class FileDownloadRequest extends BytesRequest
{
  final String cacheKey;

  public FileDownloadRequest(String paramString1, FileOutputStream paramFileOutputStream, Response.Listener paramListener, Response.IntervalBytesListener paramIntervalBytesListener, Response.ErrorListener paramErrorListener, String paramString2)
  {
    super(0, paramString1, paramFileOutputStream, paramListener, paramIntervalBytesListener, paramErrorListener);
    this.cacheKey = paramString2;
  }

  public final String getCacheKey()
  {
    return this.cacheKey;
  }
}
