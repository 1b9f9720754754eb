/*
 * Message callback that sets the adapter's player data source to the "url" value from the message
 * bundle, using the captured headers. It does so only while the adapter's download exists and has
 * not been interrupted.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.adapter.WeiboAdapter;

import java.util.HashMap;

public final class MediaPlayerMessageHandler implements Handler.Callback {
	final WeiboAdapter adapter;
	final HashMap headers;

	public MediaPlayerMessageHandler(final WeiboAdapter adapter,
			final HashMap headers) {
		this.adapter = adapter;
		this.headers = headers;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		Bundle b = null;
		if (msg != null) {
			b = msg.getData();
			if (b != null) {
				String url = b.getString("url");
				if (WeiboAdapter.getDownload(adapter) != null && !WeiboAdapter.getDownload(adapter).hasInterupted()) {
					WeiboAdapter.getPlayer(adapter).setDataSource(url, headers);
				}
			}
		}

		// Returning false lets the Handler's own handleMessage also process the message.
		return false;
	}
}
