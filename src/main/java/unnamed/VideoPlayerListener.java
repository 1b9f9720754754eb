/*
 * Receives FFmpeg player events for one row's video and keeps the row's views and the adapter's
 * playback state in step. Slot 0 of the holder's view arrays is used when the item's fromID is
 * zero or negative, and slot 1 otherwise. A finished load hides the progress bar and then either
 * resumes or tears down; resume hides the cover image. Stop releases the player and restores the
 * cover only for the row still marked as playing, then clears the adapter's playing position,
 * holder and player.
 */
package unnamed;

import android.view.View;
import com.calnoto.weibo.R;
import android.widget.Toast;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.utils.LogUtil;

public final class VideoPlayerListener implements FFmpegListener {
    final WeiboAdapter adapter;
    final int position;
    final ArrayOfVMicroBlog blog;
    final BlogHolder holder;

    public VideoPlayerListener(WeiboAdapter adapter, int position, ArrayOfVMicroBlog blog, BlogHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.blog = blog;
        this.holder = holder;
    }

    @Override
    public final void onFFUpdateTime(int currentTime, int totalTime,
                                     boolean isPlayFinished) {
        LogUtil.e("onFFUpdateTime");
        // Only the finished flag is used here and the times are ignored; reaching the end tears
        // playback down through destoryPlay.
        if (isPlayFinished)
            adapter.destoryPlay();
    }

    @Override
    public final void onFFStop() {
        LogUtil.e("onFFStop");
        if (WeiboAdapter.getPlayer(adapter) != null) {
            // The listener is detached and then dealloc is called, both only when the adapter
            // still holds a player.
            WeiboAdapter.getPlayer(adapter).setMpegListener(null);
            WeiboAdapter.getPlayer(adapter).dealloc();
        }
        LogUtil.e((new StringBuilder("onFFStop nineShootPlayingPosition = ")).append(WeiboAdapter.getNinePlayPosition(adapter)).append("-- ").append(position).toString());
        // Views are restored only if the adapter's playing position equals this listener's
        // position; e.g. a stop from row 3 while row 5 is marked as playing leaves row 5's views
        // alone. The views changed are those of the adapter's playing holder, not this listener's
        // holder.
        if (WeiboAdapter.getPlayingHolder(adapter) != null && WeiboAdapter.getNinePlayPosition(adapter) == position) {
            if (blog.getFromID() <= 0) {
                WeiboAdapter.getPlayingHolder(adapter).imgIView[0].setVisibility(View.VISIBLE);
                WeiboAdapter.getPlayingHolder(adapter).nineVideoFFView[0].setVisibility(View.GONE);
            } else {
                WeiboAdapter.getPlayingHolder(adapter).imgIView[1].setVisibility(View.VISIBLE);
                WeiboAdapter.getPlayingHolder(adapter).nineVideoFFView[1].setVisibility(View.GONE);
            }
        }
        // These three resets run in every case, even when no views were restored.
        WeiboAdapter.resetPlayingPosition(adapter);
        WeiboAdapter.clearPlayingHolder(adapter);
        WeiboAdapter.clearPlayer(adapter);
    }

    @Override
    public final void onFFSeeked(NotPlayingException sddlplayptr) {
        LogUtil.e("onFFSeeked");
    }

    @Override
    public final void onFFResume(NotPlayingException sddlplayptr) {
        LogUtil.e("onFFResume");
        LogUtil.d("ffmpegview make the imgIView gone");
        // Hides the cover image in the slot chosen by fromID.
        if (blog.getFromID() <= 0)
            holder.imgIView[0].setVisibility(View.GONE);
        else
            holder.imgIView[1].setVisibility(View.GONE);
    }

    @Override
    public final void onFFPause(NotPlayingException sddlplayptr) {
        LogUtil.e("onFFPause");
    }

    @Override
    public final void onFFDataSourceLoaded(FFmpegError ffmpeg_error,
                                           FFmpegStreamInfo[] streams) {
        // The progress bar is hidden before the error check, so it goes away on both success and
        // failure.
        if (blog.getFromID() <= 0)
            holder.nineVideoPBar[0].setVisibility(View.GONE);
        else
            holder.nineVideoPBar[1].setVisibility(View.GONE);
        // A load error shows a play_failed toast and tears playback down. Without an error, the
        // player resumes only while the adapter still has a playing holder; otherwise playback is
        // destroyed.
        if (ffmpeg_error != null) {
            Toast.makeText(WeiboAdapter.getContext(adapter), R.string.play_failed, Toast.LENGTH_SHORT).show();
            adapter.destoryPlay();
        } else if (WeiboAdapter.getPlayingHolder(adapter) != null)
            WeiboAdapter.getPlayer(adapter).resume();
        else
            adapter.destoryPlay();
    }
}
