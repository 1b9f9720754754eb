/*
 * Starts VideoActivity with the card's play URL, title and item id, or shows the getdataerror
 * toast when there is no usable URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.player.VideoActivity;

/**
 * Plays the card's video in the player screen.
 */
public final class BigpicVideoPlayClickListener implements View.OnClickListener {

	final BigpicVideoAdapter adapter;
	final ArrayOfVRepository repository;

	public BigpicVideoPlayClickListener(BigpicVideoAdapter adapter, ArrayOfVRepository repository) {
		this.adapter = adapter;
		this.repository = repository;
	}

	@Override
	public final void onClick(View v) {
		String url = repository.getVideoplayer();
		// A video still being encoded has no play address yet.
		if (url == null || url.trim().equals("")) {
			Toast.makeText(BigpicVideoAdapter.getContext(adapter), R.string.getdataerror,
					Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(BigpicVideoAdapter.getContext(adapter), VideoActivity.class);
		// The URL is passed as stored, untrimmed; only the check trims it. So "   " is rejected,
		// while " x" is played with its leading space.
		intent.putExtra("url", url);
		intent.putExtra("attachTitle", repository.getTitle());
		intent.putExtra("itemId", repository.getItemID());
		BigpicVideoAdapter.getContext(adapter).startActivity(intent);
	}
}
