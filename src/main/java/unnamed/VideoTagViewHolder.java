/*
 * View holder for the text and image views of a video tag row; the public constructor takes an
 * ignored byte and delegates to the private one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.VidoeTagAdapter;

public final class VideoTagViewHolder {
	public TextView text;
	public ImageView image;
	final VidoeTagAdapter adapter;

	private VideoTagViewHolder(final VidoeTagAdapter adapter) {
		this.adapter = adapter;
	}

	public VideoTagViewHolder(final VidoeTagAdapter adapter, byte ignored) {
		this(adapter);
	}
}
