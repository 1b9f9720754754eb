/*
 * Filters followed friends as the user types: each edit that leaves text re-queries the local
 * follow table and binds a new result adapter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calnoto.weibo.MyFriendsActivity;
import com.calnoto.weibo.adapter.FollowAdapter;

import java.util.List;

public final class FriendSearchTextWatcher implements TextWatcher {

	final MyFriendsActivity activity;

	public FriendSearchTextWatcher(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public final void afterTextChanged(final Editable s) {
		String keyword = s.toString();
		// Clearing the box to empty does nothing here, so the clear button, the letter map state
		// and the results keep their last state.
		if (!keyword.equals("")){
			 MyFriendsActivity.getClearButton(activity).setVisibility(View.VISIBLE);
			 MyFriendsActivity.disableLetterMap(activity);
			 // The table counts as existing only after FriendsSaveRunnable has saved the list and
			 // marked it, so before that, typing shows the clear button but no results.
			 if(MyFriendsActivity.isTableExist(activity)){
				 List follows = MyFriendsActivity.queryFollowsOf(activity, MyFriendsActivity.getTableName(activity), keyword);
				 // A fresh adapter is built on every edit instead of the old one being updated.
				 FollowAdapter adapter = new FollowAdapter(activity, follows, MyFriendsActivity.getFrom(activity));
				 MyFriendsActivity.getSearchResultList(activity).setAdapter(adapter);
			 }
		}
	}

}
