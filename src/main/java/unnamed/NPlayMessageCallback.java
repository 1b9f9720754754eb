/*
 * Sets the shared player's data source from a message's url extra, using the header map given at
 * construction, but only while NPlay reports a started state, and then marks the player as
 * persisting.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.player.NPlay;

import java.util.HashMap;

public final class NPlayMessageCallback
  implements Handler.Callback
{
  final HashMap map;
  final NPlay play;

  public NPlayMessageCallback(NPlay nPlay, HashMap headers)
  {
    this.play = nPlay;
    this.map = headers;
  }

  public final boolean handleMessage(Message message)
  {
    if (message != null)
    {
      Bundle data = message.getData();
      if (data != null)
      {
        String url = data.getString("url");
        if (NPlay.isStarted())
        {
          NPlay.getPlayer().setDataSource(url, this.map);
          NPlay.setPersistPlayer(true);
        }
      }
    }
    // Returning false lets the Handler also pass the message to its own handleMessage.
    return false;
  }
}
