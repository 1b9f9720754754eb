/*
 * Forwards the media player's buffering percentage to the video view by storing it through a
 * static setter, with no other handling.
 */
package unnamed;

import android.media.MediaPlayer;

import com.calnoto.weibo.player.CalnotoVideoView;

public final class BufferingUpdateListener
  implements MediaPlayer.OnBufferingUpdateListener
{
  final CalnotoVideoView videoView;

  public BufferingUpdateListener(CalnotoVideoView view)
  {
    this.videoView = view;
  }

  public final void onBufferingUpdate(MediaPlayer player, int percent)
  {
    CalnotoVideoView.setBufferPercent(this.videoView, percent);
  }
}
