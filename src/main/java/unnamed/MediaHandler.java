/*
 * Handler callback that gives a downloaded video's path, read from the message bundle's "url" key,
 * to the holder's ffmpeg player with the stored options.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.bean.BlogHolder;

import java.util.HashMap;

public final class MediaHandler implements Handler.Callback {

	final HashMap options;
	final BlogHolder holder;
    
	public MediaHandler(BlogHolder holder, HashMap options) {
		this.holder = holder;
		this.options = options;
	}

	@Override
	public final boolean handleMessage(Message msg) {// 播放下载好的视频
		if (null != msg) {
			Bundle bundle = msg.getData();
			if (null != bundle) {
				String path = bundle.getString("url");
				// Skipped when there is no download or it was interrupted, so a cancelled download
				// never reaches the player.
				if (BlogHolder.getDownload(holder) != null && !BlogHolder.getDownload(holder).hasInterupted()) {
					BlogHolder.getFfmpegPlayer(holder).setDataSource(path, options);
				}
			}
		}

		// Returning false lets the Handler run its own handleMessage too.
		return false;
	}

}
