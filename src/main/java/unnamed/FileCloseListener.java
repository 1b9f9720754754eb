/*
 * Wraps the success listener for byte downloads. It first closes the request's file output stream
 * and only logs a failed close. It then passes the bytes and the request on to the wrapped
 * listener.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.BytesRequest;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCloseListener
  implements Response.Listener
{
  final Response.Listener listener;

  public FileCloseListener(Response.Listener paramListener)
  {
    this.listener = paramListener;
  }

  public final void onResponse(Object paramObject, Request paramRequest)
  {
    byte[] arrayOfByte = (byte[])paramObject;
    // The cast means every request handed to this listener must be a BytesRequest.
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
    this.listener.onResponse(arrayOfByte, paramRequest);
  }
}
