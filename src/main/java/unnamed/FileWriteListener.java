/*
 * Receives a download in chunks and appends each chunk to the request's file output stream,
 * flushing after every write. When a progress callback is set, it sends the handler a message with
 * the chunk size in arg1 and the long count in arg2, which ProgressHandler passes to
 * onUpdateProgress.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.BytesRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteListener
  implements Response.IntervalBytesListener
{
  final Handler handler;
  final Response.updateProgress progress;

  public FileWriteListener(Response.updateProgress paramupdateProgress, Handler paramHandler)
  {
    this.progress = paramupdateProgress;
    this.handler = paramHandler;
  }

  public final void onIntervalBytes(ByteArrayOutputStream paramByteArrayOutputStream, long paramLong, Request paramRequest)
  {
    FileOutputStream localFileOutputStream = ((BytesRequest)paramRequest).getFileOutputStream();
    if (localFileOutputStream == null)
      return;
    try
    {
      byte[] arrayOfByte = paramByteArrayOutputStream.toByteArray();
      localFileOutputStream.write(arrayOfByte);
      localFileOutputStream.flush();
      if (this.progress != null)
      {
        Message localMessage = new Message();
        localMessage.arg1 = arrayOfByte.length;
        // The int cast keeps only the low 32 bits, so 3,000,000,000 becomes -1,294,967,296.
        localMessage.arg2 = (int)paramLong;
        this.handler.sendMessage(localMessage);
      }
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      // A failed write is rethrown as an unchecked exception, yet the finally block below still
      // runs.
      throw new RuntimeException(localIOException);
    }
    finally
    {
      // Emptying the buffer on every path means the next call sees only bytes that arrived after
      // this one.
      paramByteArrayOutputStream.reset();
    }
  }
}
