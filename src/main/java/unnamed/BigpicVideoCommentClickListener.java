/*
 * Launches VideoCommListActivity for one video, passing the item id as videoId and the adapter's
 * video type as service_key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.VideoCommListActivity;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.bean.ArrayOfVRepository;

/**
 * Opens the video's comments; the adapter's video type tells live entries from videos.
 */
public final class BigpicVideoCommentClickListener implements View.OnClickListener {

	final BigpicVideoAdapter adapter;
	final ArrayOfVRepository repository;

	public BigpicVideoCommentClickListener(BigpicVideoAdapter adapter, ArrayOfVRepository repository) {
		this.adapter = adapter;
		this.repository = repository;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(BigpicVideoAdapter.getContext(adapter), VideoCommListActivity.class);
		intent.putExtra("videoId", repository.getItemID());
		// The type comes from the adapter, not from the item, so every card shown by one adapter
		// opens its comments with the same service_key.
		intent.putExtra("service_key", BigpicVideoAdapter.getVideoType(adapter));
		BigpicVideoAdapter.getContext(adapter).startActivity(intent);
	}
}
