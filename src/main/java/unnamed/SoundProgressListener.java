/*
 * Forwards download progress for one sound row to SoundAdapter. It passes the row view and
 * position with total and progress, so the adapter can update the right row.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.calnoto.weibo.adapter.SoundAdapter;

public final class SoundProgressListener implements Response.updateProgress {
		
		final SoundAdapter adapter;
		final View convertView;
		final int position;
		
		public SoundProgressListener(SoundAdapter adapter, View convertView,
				int position) {
			this.adapter = adapter;
			this.convertView = convertView;
			this.position = position;
		}

		@Override
		public final void onUpdateProgress(int total, int progress) {
			adapter.downloadMusicUpdateProgress(convertView, position, total, progress);
		}

	}
