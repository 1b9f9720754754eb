/*
 * Relays playback completion to the video view by hiding its media controller, if one is set, and
 * then passing the event to the view's own completion listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.calnoto.weibo.player.CalnotoVideoView;

public final class CompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final CalnotoVideoView videoView;

  public CompletionListener(CalnotoVideoView view)
  {
    this.videoView = view;
  }

  public final void onCompletion(MediaPlayer player)
  {
    if (CalnotoVideoView.getMediaController(this.videoView) != null)
      CalnotoVideoView.getMediaController(this.videoView).hide();
    if (CalnotoVideoView.getOnCompletionListener(this.videoView) != null)
      CalnotoVideoView.getOnCompletionListener(this.videoView).onCompletion(CalnotoVideoView.getMediaPlayer(this.videoView));
  }
}
