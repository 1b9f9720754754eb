/*
 * Finishes preparation for the video view's player: it marks the player prepared, notifies the
 * client listener, enables the controller and records the video size. A seek position and a start
 * request saved before preparation are applied here and then cleared. When the video has a size,
 * this waits until the surface matches that size; otherwise it happens at once.
 */
package unnamed;

import android.media.MediaPlayer;

import com.calnoto.weibo.player.CalnotoVideoView;

public final class PreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final CalnotoVideoView videoView;

  public PreparedListener(CalnotoVideoView view)
  {
    this.videoView = view;
  }

  public final void onPrepared(MediaPlayer player)
  {
    CalnotoVideoView.markPrepared(this.videoView);
    if (CalnotoVideoView.getOnPreparedListener(this.videoView) != null)
      CalnotoVideoView.getOnPreparedListener(this.videoView).onPrepared(CalnotoVideoView.getMediaPlayer(this.videoView));
    if (CalnotoVideoView.getMediaController(this.videoView) != null)
      CalnotoVideoView.getMediaController(this.videoView).setEnabled(true);
    CalnotoVideoView.setVideoWidth(this.videoView, player.getVideoWidth());
    CalnotoVideoView.setVideoHeight(this.videoView, player.getVideoHeight());
    // A zero width or height, as with audio-only content, skips the surface sizing and takes the
    // else branch.
    if ((CalnotoVideoView.getVideoWidth(this.videoView) != 0) && (CalnotoVideoView.getVideoHeight(this.videoView) != 0))
    {
      // setFixedSize asks the surface to take the video size; if the sizes do not match yet, the
      // surface callback's surfaceChanged makes the same check once they do.
      this.videoView.getHolder().setFixedSize(CalnotoVideoView.getVideoWidth(this.videoView), CalnotoVideoView.getVideoHeight(this.videoView));
      // only act once the surface already has the video's size
      if ((CalnotoVideoView.getSurfaceWidth(this.videoView) == CalnotoVideoView.getVideoWidth(this.videoView)) && (CalnotoVideoView.getSurfaceHeight(this.videoView) == CalnotoVideoView.getVideoHeight(this.videoView)))
      {
        if (CalnotoVideoView.getSeekWhenPrepared(this.videoView) != 0)
        {
          CalnotoVideoView.getMediaPlayer(this.videoView).seekTo(CalnotoVideoView.getSeekWhenPrepared(this.videoView));
          // Clearing after the seek keeps a later callback from seeking again.
          CalnotoVideoView.clearSeekWhenPrepared(this.videoView);
        }
        if (CalnotoVideoView.isStartWhenPrepared(this.videoView))
        {
          CalnotoVideoView.getMediaPlayer(this.videoView).start();
          CalnotoVideoView.clearStartWhenPrepared(this.videoView);
          if (CalnotoVideoView.getMediaController(this.videoView) != null)
            CalnotoVideoView.getMediaController(this.videoView).show();
        }
        else if ((!this.videoView.isPlaying()) && ((CalnotoVideoView.getSeekWhenPrepared(this.videoView) != 0) || (this.videoView.getCurrentPosition() > 0)) && (CalnotoVideoView.getMediaController(this.videoView) != null))
        {
          CalnotoVideoView.getMediaController(this.videoView).show(0);
        }
      }
    }
    else
    {
      // Without a video size there is no surface size to wait for, so the seek and the start run
      // right away.
      if (CalnotoVideoView.getSeekWhenPrepared(this.videoView) != 0)
      {
        CalnotoVideoView.getMediaPlayer(this.videoView).seekTo(CalnotoVideoView.getSeekWhenPrepared(this.videoView));
        CalnotoVideoView.clearSeekWhenPrepared(this.videoView);
      }
      if (CalnotoVideoView.isStartWhenPrepared(this.videoView))
      {
        CalnotoVideoView.getMediaPlayer(this.videoView).start();
        CalnotoVideoView.clearStartWhenPrepared(this.videoView);
      }
    }
  }
}
