/*
 * Caches the icon and title views of one share row for ShareAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.ShareAdapter;

public final class ShareViewHolder {
		public ImageView icon;
		public TextView titleText;
		
		final ShareAdapter adapter;

		public ShareViewHolder(ShareAdapter adapter) {
			this.adapter = adapter;
		}
	}
