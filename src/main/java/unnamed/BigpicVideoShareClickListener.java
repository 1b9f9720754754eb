/*
 * Builds a plain-text ACTION_SEND intent from the item's title and web play URL, then shows it in
 * a chooser titled with the share string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.bean.ArrayOfVRepository;

/**
 * Shares the video's title and web address through the apps that take text.
 */
public final class BigpicVideoShareClickListener implements View.OnClickListener {

	final BigpicVideoAdapter adapter;
	final ArrayOfVRepository repository;

	public BigpicVideoShareClickListener(BigpicVideoAdapter adapter, ArrayOfVRepository repository) {
		this.adapter = adapter;
		this.repository = repository;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The space is added only together with the URL. A title "Clip" with URL "u" gives "Clip
		// u", and with no URL just "Clip".
		String link = repository.getWebplayurl() == null ? "" : " " + repository.getWebplayurl();
		intent.putExtra(Intent.EXTRA_TEXT, repository.getTitle() + link);
		BigpicVideoAdapter.getContext(adapter).startActivity(Intent.createChooser(intent,
				BigpicVideoAdapter.getContext(adapter).getString(R.string.share)));
	}
}
