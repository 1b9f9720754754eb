/*
 * Receives native player events for an inline video shown in a blog list row. The blog's from ID
 * picks the slot in the row holder's arrays: index 0 when it is 0 or less, index 1 otherwise.
 * Loading hides the progress bar and the cover image and then resumes the shared player. Stop
 * tears down the shared player and shows the cover image again.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import android.widget.Toast;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.weibo.player.NPlay;
import com.calnoto.weibo.utils.LogUtil;

public final class NPlayFFmpegListener
  implements FFmpegListener
{
  final NPlay play;

  public NPlayFFmpegListener(NPlay nPlay)
  {
    this.play = nPlay;
  }

  public final void onFFDataSourceLoaded(FFmpegError error, FFmpegStreamInfo[] streamInfos)
  {
    LogUtil.d("onFFDataSourceLoaded====" + NPlay.isPersistPlayer());
    // The progress bar is hidden before the error check, so it goes away whether loading succeeded
    // or failed.
    if (NPlay.getBlogHolder(this.play) != null)
    {
      if (NPlay.getBlogs(this.play).getFromID() <= 0)
        NPlay.getBlogHolder(this.play).nineVideoPBar[0].setVisibility(View.GONE);
      else
        NPlay.getBlogHolder(this.play).nineVideoPBar[1].setVisibility(View.GONE);
    }
    // A load error shows a short toast and ends playback, and playback is also ended when no row
    // holder is left to draw into.
    if (error != null)
    {
      Toast.makeText(NPlay.getContext(this.play), R.string.play_failed, Toast.LENGTH_SHORT).show();
      this.play.destoryPlay();
    }
    else if (NPlay.getBlogHolder(this.play) != null)
    {
      if (NPlay.getBlogs(this.play).getFromID() <= 0)
        NPlay.getBlogHolder(this.play).imgIView[0].setVisibility(View.GONE);
      else
        NPlay.getBlogHolder(this.play).imgIView[1].setVisibility(View.GONE);
      // Playback resumes only after the cover image for the chosen slot has been hidden.
      NPlay.getPlayer().resume();
    }
    else
    {
      this.play.destoryPlay();
    }
  }

  public final void onFFPause(NotPlayingException exception)
  {
    LogUtil.e("onFFPause");
  }

  public final void onFFResume(NotPlayingException exception)
  {
    LogUtil.e("onFFResume");
  }

  public final void onFFSeeked(NotPlayingException exception)
  {
    LogUtil.e("onFFSeeked");
  }

  public final void onFFStop()
  {
    LogUtil.e("onFFStop");
    // The listener is detached before dealloc, and afterwards the static persist, holder, started
    // and player fields are reset.
    NPlay.getPlayer().setMpegListener(null);
    NPlay.getPlayer().dealloc();
    NPlay.setPersistPlayer(false);
    if (NPlay.getBlogHolder(this.play) != null)
    {
      if (NPlay.getBlogs(this.play).getFromID() <= 0)
      {
        NPlay.getBlogHolder(this.play).imgIView[0].setVisibility(View.VISIBLE);
        NPlay.getBlogHolder(this.play).nineVideoFFView[0].setVisibility(View.GONE);
      }
      else
      {
        NPlay.getBlogHolder(this.play).imgIView[1].setVisibility(View.VISIBLE);
        NPlay.getBlogHolder(this.play).nineVideoFFView[1].setVisibility(View.GONE);
      }
    }
    NPlay.clearBlogHolder(this.play);
    NPlay.resetStarted();
    NPlay.clearPlayer();
  }

  public final void onFFUpdateTime(int currentTime, int duration, boolean finished)
  {
    LogUtil.e("onFFUpdateTime");
    // Progress updates are only logged, and the finished flag ends playback through destoryPlay.
    if (finished)
      this.play.destoryPlay();
  }
}
