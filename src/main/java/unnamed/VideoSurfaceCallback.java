/*
 * Connects the video view to its surface's lifecycle. Creation stores the holder and opens the
 * video, and a size change records the surface size and may start playback. Destruction hides the
 * controller and releases the player. The prepared listener makes the matching size check from the
 * player's side.
 */
package unnamed;

import android.view.SurfaceHolder;

import com.calnoto.weibo.player.CalnotoVideoView;

public final class VideoSurfaceCallback
  implements SurfaceHolder.Callback
{
  final CalnotoVideoView videoView;

  public VideoSurfaceCallback(CalnotoVideoView view)
  {
    this.videoView = view;
  }

  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    CalnotoVideoView.setSurfaceWidth(this.videoView, width);
    CalnotoVideoView.setSurfaceHeight(this.videoView, height);
    // Playback starts only when a player exists, the target state is playing, and the surface now
    // equals the video size, for example 640 by 360 on both.
    if ((CalnotoVideoView.getMediaPlayer(this.videoView) != null) && (CalnotoVideoView.isTargetStatePlaying(this.videoView)) && (CalnotoVideoView.getVideoWidth(this.videoView) == width) && (CalnotoVideoView.getVideoHeight(this.videoView) == height))
    {
      if (CalnotoVideoView.getSeekWhenPrepared(this.videoView) != 0)
      {
        CalnotoVideoView.getMediaPlayer(this.videoView).seekTo(CalnotoVideoView.getSeekWhenPrepared(this.videoView));
        CalnotoVideoView.clearSeekWhenPrepared(this.videoView);
      }
      CalnotoVideoView.getMediaPlayer(this.videoView).start();
      if (CalnotoVideoView.getMediaController(this.videoView) != null)
        CalnotoVideoView.getMediaController(this.videoView).show();
    }
  }

  public final void surfaceCreated(SurfaceHolder holder)
  {
    CalnotoVideoView.setSurfaceHolder(this.videoView, holder);
    CalnotoVideoView.openVideo(this.videoView);
  }

  public final void surfaceDestroyed(SurfaceHolder holder)
  {
    CalnotoVideoView.setSurfaceHolder(this.videoView, null);
    if (CalnotoVideoView.getMediaController(this.videoView) != null)
      CalnotoVideoView.getMediaController(this.videoView).hide();
    if (CalnotoVideoView.getMediaPlayer(this.videoView) != null)
    {
      // The player is reset and released, and then the view's reference to it is cleared.
      CalnotoVideoView.getMediaPlayer(this.videoView).reset();
      CalnotoVideoView.getMediaPlayer(this.videoView).release();
      CalnotoVideoView.clearMediaPlayer(this.videoView);
    }
  }
}
