/*
 * Volley error callback for a sound download. It hides the row's progress indicator and shows the
 * row's download control again, so the row returns to its not-downloaded look.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.SoundAdapter;

public final class SoundErrorListener implements
		Response.ErrorListener {

	final SoundAdapter adapter;
	final View convertView;
	
			public SoundErrorListener(SoundAdapter adapter, View convertView) {
		this.adapter = adapter;
				this.convertView = convertView;
	}

			@Override
			public final void onErrorResponse(VolleyError arg0, Request request) {
				adapter.hideProgress(convertView);
				adapter.showDownload(convertView);
			}
		}
