/*
 * Handles the attention button on a user row. Users with attention type 2 or 3 get an unfollow
 * dialog. Any other type starts a follow change at once with a progress dialog showing. Either
 * way, the user at userPosition becomes the adapter's current user.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;

/**
 * A {@link View.OnClickListener} to change a user's attention status.
 */
public final class UserAttentionClickListener implements View.OnClickListener {

	final UserAdapter adapter;
	final int position;
	final UserAdapter.WeiBoHolder holder;
	/**
	 * position picks the user whose attention type decides the branch and is changed; userPosition
	 * picks the user whose id is sent. The two can differ.
	 */
	final int userPosition;

	public UserAttentionClickListener(UserAdapter adapter, int position,
			UserAdapter.WeiBoHolder holder, int userPosition) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.userPosition = userPosition;
	}

	@Override
	public final void onClick(View v) {
		// For example, type 0 leads to requestFollowChange and type 2 leads to showUnfollowDialog;
		// both get the row's attention icon and text views to update.
		if (((ArrayOfVUser) UserAdapter.getUsers(adapter).get(
				position)).getAttentionType() != 2
				&& ((ArrayOfVUser) UserAdapter.getUsers(adapter).get(
						position))
						.getAttentionType() != 3)
		{
			UserAdapter.getProgressDialog(adapter).show();
			UserAdapter.requestFollowChange(adapter, ((ArrayOfVUser) UserAdapter.getUsers(adapter)
					.get(position)).getAttentionType(),
					(ArrayOfVUser) UserAdapter.getUsers(adapter).get(
							position),
					((ArrayOfVUser) UserAdapter.getUsers(adapter).get(
							userPosition)).getUserID(),
					holder.user_attention_iv,
					holder.header_user_attention_tv);
		} else {
			UserAdapter.showUnfollowDialog(adapter, ((ArrayOfVUser) UserAdapter
					.getUsers(adapter).get(position))
					.getAttentionType(), (ArrayOfVUser) UserAdapter
					.getUsers(adapter).get(position),
					holder.user_attention_iv,
					holder.header_user_attention_tv);
		}
		// The current user is set in both branches, after the request or the dialog has been
		// started.
		UserAdapter.setCurrentUser(adapter, (ArrayOfVUser) UserAdapter.getUsers(adapter).get(userPosition));
	}

}
