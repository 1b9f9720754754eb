/*
 * Handles a media player error for the video view by logging the what and extra codes, hiding the
 * controller and offering the error to the view's own error listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.calnoto.weibo.player.CalnotoVideoView;
import com.calnoto.weibo.utils.LogUtil;

public final class ErrorListener
  implements MediaPlayer.OnErrorListener
{
  final CalnotoVideoView videoView;

  public ErrorListener(CalnotoVideoView view)
  {
    this.videoView = view;
  }

  public final boolean onError(MediaPlayer player, int what, int extra)
  {
    LogUtil.d(CalnotoVideoView.getLogTag(this.videoView), "Error: " + what + "," + extra);
    if (CalnotoVideoView.getMediaController(this.videoView) != null)
      CalnotoVideoView.getMediaController(this.videoView).hide();
    if ((CalnotoVideoView.getOnErrorListener(this.videoView) == null) || (!CalnotoVideoView.getOnErrorListener(this.videoView).onError(CalnotoVideoView.getMediaPlayer(this.videoView), what, extra)))
      this.videoView.getWindowToken();
    // Returning true tells MediaPlayer that the error was handled, so it does not go on to call
    // the completion listener.
    return true;
  }
}
