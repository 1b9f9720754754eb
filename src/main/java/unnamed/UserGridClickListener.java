/*
 * Opens OtherProfileActivity from the adapter's context for the user in one grid cell, passing the
 * user captured when the cell was bound under the "user" key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.UserGridAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;

public final class UserGridClickListener implements View.OnClickListener {
	final UserGridAdapter adapter;
	final ArrayOfVUser user;

	public UserGridClickListener(final UserGridAdapter adapter,
			final ArrayOfVUser user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(UserGridAdapter.getContext(adapter),
				OtherProfileActivity.class);
		intent.putExtra("user", user);
		UserGridAdapter.getContext(adapter).startActivity(intent);
	}

}
