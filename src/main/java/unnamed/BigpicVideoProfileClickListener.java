/*
 * Opens OtherProfileActivity for the user who owns the card, identifying the user by both the
 * userID and the userName extras taken from the repository item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.bean.ArrayOfVRepository;

/**
 * Opens the profile of the video's owner.
 */
public final class BigpicVideoProfileClickListener implements View.OnClickListener {

	final BigpicVideoAdapter adapter;
	final ArrayOfVRepository repository;

	public BigpicVideoProfileClickListener(BigpicVideoAdapter adapter, ArrayOfVRepository repository) {
		this.adapter = adapter;
		this.repository = repository;
	}

	@Override
	public final void onClick(View v) {
		// Unlike the blog holder listeners, this one makes no signed-in check, so the profile
		// opens even when the account's user id is 0.
		Intent intent = new Intent(BigpicVideoAdapter.getContext(adapter), OtherProfileActivity.class);
		intent.putExtra("userID", repository.getUserID());
		intent.putExtra("userName", repository.getUserName());
		BigpicVideoAdapter.getContext(adapter).startActivity(intent);
	}
}
