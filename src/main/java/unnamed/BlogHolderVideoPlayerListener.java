/*
 * FFmpegListener for one nine-grid video slot. holder owns the shared player and nine holder,
 * while itemHolder owns the item's views. Loading hides the progress bar and then resumes or
 * stops, resuming hides the still image, and stopping releases the player and shows the still
 * image before clearing the holder's references.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;
import android.widget.Toast;

import com.calnoto.medialib.uplayer.ffmpeg.FFmpegError;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegListener;
import com.calnoto.medialib.uplayer.ffmpeg.FFmpegStreamInfo;
import com.calnoto.medialib.uplayer.ffmpeg.NotPlayingException;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.utils.LogUtil;

/**
 * Player callbacks for one of two video slots. Index 0 drives slot 0 and any other index drives
 * slot 1.
 */
public final  class BlogHolderVideoPlayerListener implements FFmpegListener {
	final  int index;
	final BlogHolder holder;
	/**
	 * itemHolder is the bound item whose image and progress views are changed directly. holder
	 * supplies the player, the nine holder and stopNine.
	 */
	final BlogHolder itemHolder;

	public BlogHolderVideoPlayerListener(BlogHolder holder, int index, BlogHolder itemHolder) {
		this.holder = holder;
		this.index = index;
		this.itemHolder = itemHolder;
	}

	@Override
	public final void onFFUpdateTime(int currentTime, int totalTime, boolean FromSeek) {
	 
		LogUtil.e("onFFUpdateTime");
		// A time update caused by a seek stops playback in this slot.
		if (FromSeek) {
			 
			// stopNine gets this listener's index, so the slot that is playing is the one stopped.
			BlogHolder.stopNine(holder, index); 
		}
	}

	@Override
	public final void onFFStop() {
		LogUtil.e("onFFStop");
		// The listener is detached before dealloc so that no further callbacks reach this object.
		if (BlogHolder.getFfmpegPlayer(holder) != null) {
			BlogHolder.getFfmpegPlayer(holder).setMpegListener(null);
			BlogHolder.getFfmpegPlayer(holder).dealloc();
		}
		if (BlogHolder.getNineHolder(holder) != null) {
			if (index == 0) {
				// The slot's still image is shown and its video view hidden, which reverses what
				// onFFResume did.
				BlogHolder.getNineHolder(holder).imgIView[0].setVisibility(View.VISIBLE);
				BlogHolder.getNineHolder(holder).nineVideoFFView[0].setVisibility(View.GONE);
			} else {
				BlogHolder.getNineHolder(holder).imgIView[1].setVisibility(View.VISIBLE);
				BlogHolder.getNineHolder(holder).nineVideoFFView[1].setVisibility(View.GONE);
			}
		}
		// Holder references are cleared only after the views are reset, because the reset reads
		// them.
		BlogHolder.clearNineHolder(holder);
		BlogHolder.clearFfmpegPlayer(holder);
	}

	@Override
	public final void onFFSeeked(NotPlayingException e) {
		// Seek and pause results are only logged and change no views.
		LogUtil.e("onFFSeeked");
	}

	@Override
	public final void onFFResume(NotPlayingException e) {
		LogUtil.e("onFFResume");
		LogUtil.d("ffmpegview make the imgIView gone");
		// Hides the still image once playback resumes so the video shows.
		if (index == 0) {
			itemHolder.imgIView[0].setVisibility(View.GONE);
		} else {
			itemHolder.imgIView[1].setVisibility(View.GONE);
		}
	}

	@Override
	public final void onFFPause(NotPlayingException e) {
		LogUtil.e("onFFPause");
	}

	@Override
	public final void onFFDataSourceLoaded(FFmpegError err, FFmpegStreamInfo[] sinfos) {
		// The progress bar is hidden whether loading failed or succeeded.
		if (index == 0) {
			itemHolder.nineVideoPBar[0].setVisibility(View.GONE);
		} else {
			itemHolder.nineVideoPBar[1].setVisibility(View.GONE);
		}
		
		// On error the play_failed toast is shown, stopNine ends the slot, and nothing is resumed.
		if (err != null) {
			Toast.makeText(BlogHolder.getContext(holder), R.string.play_failed, Toast.LENGTH_SHORT).show();
			BlogHolder.stopNine(holder, index); 
		} else {
			// If the nine holder was cleared in the meantime (as onFFStop does), playback is
			// stopped instead of resumed.
			if (BlogHolder.getNineHolder(holder) != null) {
				BlogHolder.getFfmpegPlayer(holder).resume();
			} else {
				BlogHolder.stopNine(holder, index); 
			}
		}

	}
}
