/*
 * Error path for file downloads. It logs the error, closes the request's output stream, deletes
 * the partly written file, then forwards the error to the wrapped listener.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BytesRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileDownloadErrorListener
  implements Response.ErrorListener
{
  final File file;
  final Response.ErrorListener listener;

  public FileDownloadErrorListener(File paramFile, Response.ErrorListener paramErrorListener)
  {
    this.file = paramFile;
    this.listener = paramErrorListener;
  }

  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    VolleyLog.e(paramVolleyError, new Object[] { "download file error!" });
    FileOutputStream localFileOutputStream = ((BytesRequest)paramRequest).getFileOutputStream();
    if (localFileOutputStream != null)
    {
      try
      {
        localFileOutputStream.close();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
    // Either the file or the listener may be null. That step is then skipped, and the stream is
    // still closed before it.
    if (this.file != null)
      this.file.delete();
    if (this.listener != null)
      this.listener.onErrorResponse(paramVolleyError, paramRequest);
  }
}
