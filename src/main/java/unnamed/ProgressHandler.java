/*
 * Handler that turns each message into a progress callback. It passes arg1 and arg2, the chunk
 * size and the int-cast count set by FileWriteListener, to onUpdateProgress.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;

public final class ProgressHandler extends Handler
{
  final Response.updateProgress progress;

  public ProgressHandler(Response.updateProgress paramupdateProgress)
  {
    this.progress = paramupdateProgress;
  }

  public final void handleMessage(Message paramMessage)
  {
    int i = paramMessage.arg1;
    int j = paramMessage.arg2;
    this.progress.onUpdateProgress(i, j);
    super.handleMessage(paramMessage);
  }
}
