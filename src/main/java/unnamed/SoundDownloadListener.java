/*
 * Volley success callback for a sound download started from SoundAdapter. It hides the row's
 * progress, then plays the sound only if that row is still the selected one.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.medialib.util.mp3decoder.Mp3Player;
import com.calnoto.weibo.adapter.SoundAdapter;
import com.calnoto.weibo.utils.LogUtil;

public final class SoundDownloadListener implements Response.Listener {

		final SoundAdapter adapter;
		final Mp3Player player;
		final View convertView;
		final int position;
		final String finalSoundUrl;
		
		public SoundDownloadListener(SoundAdapter adapter, Mp3Player player,
				View convertView, int position, String finalSoundUrl) {
			this.adapter = adapter;
			this.player = player;
			this.convertView = convertView;
			this.position = position;
			this.finalSoundUrl = finalSoundUrl;
		}

		@Override
		public final void onResponse(Object arg0, Request request) {
			LogUtil.d("downloadAndPlayMusic finish mp3Player:" + player);
			adapter.hideProgress(convertView);
				// Playback needs a non-null player and a matching selection. If the user picked
				// another row during the download, for example selected 4 against position 2,
				// nothing plays.
				if (player != null) {
					if (SoundAdapter.getSelectedPosition(adapter) == position) {
						SoundAdapter.markSelected(adapter, convertView);
						// The sound is played by its URL; the response object is not used.
						player.play(finalSoundUrl);
					}
				}
		}
	}
