/*
 * Caches the views of one upload row for UploadManagerAdapter: thumbnail, title, status text,
 * progress bar, and the delete and pause buttons.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.adapter.UploadManagerAdapter;

public final class UploadViewHolder {
	public ImageView thumbnail;
	public TextView titleText;
	public TextView statusText;
	public ProgressBar progressBar;
	public Button deleteButton;
	public Button pauseButton;
	
	final UploadManagerAdapter adapter;
	
	public UploadViewHolder(UploadManagerAdapter adapter) {
		this.adapter = adapter;
	}
}
