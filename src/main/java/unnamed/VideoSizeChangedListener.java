/*
 * Keeps the video view's stored size in step with the player when the video size changes, runs the
 * view's size callback, and resizes the surface to match.
 */
package unnamed;

import android.media.MediaPlayer;

import com.calnoto.weibo.player.CalnotoVideoView;

public final class VideoSizeChangedListener
  implements MediaPlayer.OnVideoSizeChangedListener
{
  final CalnotoVideoView videoView;

  public VideoSizeChangedListener(CalnotoVideoView view)
  {
    this.videoView = view;
  }

  public final void onVideoSizeChanged(MediaPlayer player, int width, int height)
  {
    // The size is read back from the player rather than taken from the width and height arguments.
    CalnotoVideoView.setVideoWidth(this.videoView, player.getVideoWidth());
    CalnotoVideoView.setVideoHeight(this.videoView, player.getVideoHeight());
    if (CalnotoVideoView.getSizeChangedCallback(this.videoView) != null)
      CalnotoVideoView.getSizeChangedCallback(this.videoView).doMyThings();
    // A zero dimension leaves the surface size as it was, although the callback has still run.
    if ((CalnotoVideoView.getVideoWidth(this.videoView) != 0) && (CalnotoVideoView.getVideoHeight(this.videoView) != 0))
      this.videoView.getHolder().setFixedSize(CalnotoVideoView.getVideoWidth(this.videoView), CalnotoVideoView.getVideoHeight(this.videoView));
  }
}
