/*
 * Search box watcher for non-empty text. It shows the clear icon and clears the first-load flag.
 * When the followers table exists, it queries the table by keyword and shows the matches in a new
 * FollowAdapter on the popup list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;

import java.util.List;

public final class SelectFriendsSearchWatcher implements TextWatcher{
    final SelectFriendsActivity activity;

    public SelectFriendsSearchWatcher(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @SuppressWarnings("unchecked")
    @Override
    public final void afterTextChanged(Editable s) {
        String keywords = s.toString();
        // Empty text does nothing here, so the clear icon and popup keep their previous state. The
        // text is not trimmed, so a single space is searched.
        if (!keywords.equals("")) {
            SelectFriendsActivity.getClearImage(activity).setVisibility(View.VISIBLE);
            SelectFriendsActivity.clearFirstLoad(activity);
            boolean isFollowerExists = SelectFriendsActivity.isTableExists(activity);
            if (isFollowerExists) {
                List<Follower> followers = SelectFriendsActivity.queryFollowers(activity, SelectFriendsActivity.getTableName(activity), keywords);
                FollowAdapter adapter = new FollowAdapter(activity, followers, SelectFriendsActivity.getFromType(activity));
                SelectFriendsActivity.getPopupList(activity).setAdapter(adapter);
            }
        }
    }
}
